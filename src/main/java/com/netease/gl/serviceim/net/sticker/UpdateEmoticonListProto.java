/*
 * Sends an ordered list of emoticon strings. The constructor keeps the caller's list itself rather
 * than a copy, so changes made before packParams runs appear in the request. packParams adds the
 * strings, in order, as a JSON array under a key from Util.d.
 */
package com.netease.gl.serviceim.net.sticker;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.List;

public class UpdateEmoticonListProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<String> list;
    public UpdateEmoticonListProto(List<String> preference){
        list = preference;
    }
    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject out) {
        if (!PatchProxy.proxy(new Object[]{out}, this, changeQuickRedirect, false, 114931, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            super.packParams(out);
            // With a null list only the base parameters are sent and no array key is added. An
            // empty list, by contrast, adds an empty array.
            if(list == null) {
                return;
            }
            JsonArray array = new JsonArray();
            for (int i = 0; i < list.size(); i++) {
                array.add(list.get(i));
            }
            out.add(Util.d(""), array);
        }
    }
}
