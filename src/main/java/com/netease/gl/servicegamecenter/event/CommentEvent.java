/*
 * Keeps a string-keyed map of event values and reads and writes Boolean entries in it. putBoolean
 * returns this, so several entries can be set in one chained expression.
 */
package com.netease.gl.servicegamecenter.event;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

public class CommentEvent {
    public static ChangeQuickRedirect changeQuickRedirect;

    public Map<String, Object> data = new HashMap();

    /**
     * Returns defaultValue when key is empty, when nothing is stored under it, or when the stored
     * value is not a Boolean. A key put with a null Boolean therefore reads back as defaultValue.
     */
    public Boolean getBoolean(String key, boolean defaultValue) {
        Class cls = Boolean.TYPE;
        // The primitive default is boxed as a Byte of 1 or 0 for the patch proxy. A supported
        // proxy result replaces the whole lookup.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, new Byte(defaultValue ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 109597, new Class[]{String.class, cls}, Boolean.class);
        return result.isSupported ? (Boolean) result.result : TextUtils.isEmpty(key) ? Boolean.valueOf(defaultValue) : this.data.get(key) instanceof Boolean ? (Boolean) this.data.get(key) : Boolean.valueOf(defaultValue);
    }

    public CommentEvent putBoolean(String key, Boolean value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 109596, new Class[]{String.class, Boolean.class}, CommentEvent.class);
        if (result.isSupported) {
            return (CommentEvent) result.result;
        }
        // Null or empty keys are dropped without storing anything. A repeated key overwrites its
        // earlier value.
        if (!TextUtils.isEmpty(key)) {
            this.data.put(key, value);
        }
        return this;
    }
}
