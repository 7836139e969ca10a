/*
 * Reads the reply to a token request: unpackResults takes a token from the top level and an action
 * list from a nested object. getToken and getActionInfo expose these two values. The class adds no
 * request parameters of its own, so the parameters sent are whatever the base class's packParams
 * writes. Both getters return null until a reply has been unpacked.
 */
package com.netease.gl.serviceshortvideo.ai.proto;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class BioDetectGetTokenProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String token;
    private String[] actionList;

    @Override
    public String api() {
        return Util.d("");
    }

    public String[] getActionInfo() {
        // Returns the internal array itself, so changes the caller makes to it also show up in
        // this object.
        return actionList;
    }

    public String getToken() {
        return token;
    }

    @Override
    public void unpackResults(JsonObject results) {
        if (PatchProxy.proxy(new Object[]{results}, this, changeQuickRedirect, false, 120152,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }
        super.unpackResults(results);
        if (results != null) {
            // Any failure is swallowed here, such as a missing key (get returns null, so the
            // chained call throws) or a value of the wrong type. Fields set before the failure
            // keep their new values, so token can be set while actionList stays null.
            try {
                token = results.get(Util.d("")).getAsString();
                JsonObject resultObj = results.get(Util.d("")).getAsJsonObject();
                JsonElement actionInfo = resultObj.get(Util.d(""));
                if (actionInfo != null) {
                    // The action info may be a JSON array or a single value. A single value
                    // becomes a one-element array, so [x, y] gives {x, y} and a lone x gives {x}.
                    if (actionInfo.isJsonArray()) {
                        JsonArray actionArray = actionInfo.getAsJsonArray();
                        actionList = new String[actionArray.size()];
                        for (int i = 0; i < actionArray.size(); i++) {
                            actionList[i] = actionArray.get(i).getAsString();
                        }
                    } else {
                        actionList = new String[1];
                        actionList[0] = actionInfo.getAsString();
                    }
                }
            } catch (Exception e) {
            }
        }
    }
}
