/*
 * Fetches a list of emoticon strings. A result that arrives as a JSON object is only passed to the
 * base class. A result that arrives as a JSON array is also converted by JsonUtil into a
 * List<String>, which getEmoticonList returns. That list stays null until an array result has been
 * parsed.
 */
package com.netease.gl.serviceim.net.sticker;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.List;

public class GetEmoticonListProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<String> emoticonList;
    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void unpackResults(JsonObject in) {
        if (!PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 114917, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            super.unpackResults(in);
        }
    }

    @Override
    public void unpackResults(JsonArray in) {
        if (!PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 114918, new Class[]{JsonArray.class}, Void.TYPE).isSupported) {
            super.unpackResults(in);
            try {
                // The anonymous TypeToken subclass keeps the generic type List<String> at run
                // time, so the converter knows the element type.
                this.emoticonList = JsonUtil.fromJson(in, new TypeToken<List<String>>() {
                });
            } catch (Exception e ){
                e.printStackTrace();
            }
        }
    }

    public List<String> getEmoticonList() {
        return emoticonList;
    }

}
