/*
 * Sends a WeChat authorization code so the server can bind WeChat to the signed-in account.
 * packParams adds the code to the base parameters, and unpackResults leaves the response to the
 * base class.
 */
package com.netease.gl.serviceoauth.proto;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicenet.proto.GLOpenProto;
import com.netease.xcrash.Util;

public class BindWeChatProto extends GLOpenProto {
    // Robust hot-fix hook
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once by the constructor and sent unchanged, even when null or empty, under the key
     * returned by Util.d.
     */
    private String code;

    public BindWeChatProto(String code) {
        this.code = code;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject jsonObject) {
        // If a Robust patch is installed for this method, the patch handles the call and the body
        // below is skipped.
        if (PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 117707,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }
        super.packParams(jsonObject);
        jsonObject.addProperty(Util.d(""), code);
    }

    @Override
    public void unpackResults(JsonObject jsonObject) {
        if (PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 117708,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }
        super.unpackResults(jsonObject);
    }

}
