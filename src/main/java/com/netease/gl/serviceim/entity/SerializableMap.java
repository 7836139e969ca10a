/*
 * Wraps a String-keyed map in a Serializable holder so it can travel where only Serializable
 * values are accepted; toSerializable stores the given map reference without copying it, so later
 * changes to that map show through getMap.
 */
package com.netease.gl.serviceim.entity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.Map;

public class SerializableMap implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    private Map<String, Object> map;

    /**
     * Serializing the wrapper succeeds only if the held map and each of its values are
     * serializable; a null map is stored as is.
     */
    public static SerializableMap toSerializable(Map<String, Object> map) {
        if (PatchProxy.isSupport(new Object[]{map}, null, changeQuickRedirect, true, 114306, new Class[]{Map.class}, SerializableMap.class)) {
            return (SerializableMap) PatchProxy.accessDispatch(new Object[]{map}, null, changeQuickRedirect, true, 114306, new Class[]{Map.class}, SerializableMap.class);
        }
        SerializableMap serializableMap = new SerializableMap();
        serializableMap.setMap(map);
        return serializableMap;
    }

    public Map<String, Object> getMap() {
        return map;
    }

    public void setMap(Map<String, Object> map) {
        this.map = map;
    }

}
