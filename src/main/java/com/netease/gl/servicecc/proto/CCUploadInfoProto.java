/*
 * Fetches upload information without adding request parameters of its own. It reads two optional
 * reply fields into public fields: a token string into jwtToken and a JSON object into taginfo.
 * Each of them stays null if its key was absent.
 */
package com.netease.gl.servicecc.proto;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class CCUploadInfoProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;

    public JsonObject taginfo;
    public String jwtToken;


    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject root) {
        if (PatchProxy.isSupport(new Object[]{root}, this, changeQuickRedirect, false, 102175, new Class[]{JsonObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{root}, this, changeQuickRedirect, false, 102175, new Class[]{JsonObject.class}, Void.TYPE);
        } else {
            super.packParams(root);
        }
    }

    @Override
    public void unpackResults(JsonObject root) {
        // Both keys are resolved before the patch check, so they are computed even when a patch
        // takes over the method.
        String infoKey = Util.d("");
        String JwtTockenKey = Util.d("");
        if (PatchProxy.isSupport(new Object[]{root}, this, changeQuickRedirect, false, 102176, new Class[]{JsonObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{root}, this, changeQuickRedirect, false, 102176, new Class[]{JsonObject.class}, Void.TYPE);
            return;
        }
        super.unpackResults(root);

        try {
            // Both fields are filled in order inside one try. If reading the token throws, for
            // example because its value is a JSON object, taginfo is never read and the stack
            // trace is printed instead.
            if (root.has(JwtTockenKey)) {
                jwtToken = root.get(JwtTockenKey).getAsString();
            }
            if (root.has(infoKey)) {
                JsonElement res = root.get(infoKey);
                // Only an object is kept; a string or an array under this key leaves taginfo
                // untouched.
                if (res.isJsonObject()) {
                    taginfo = (JsonObject) res;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
