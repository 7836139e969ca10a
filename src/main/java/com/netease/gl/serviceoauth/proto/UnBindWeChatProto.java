/*
 * Asks the server to unbind WeChat from the account. It has no fields of its own, so packParams
 * sends only the base parameters and unpackResults lets only the base class read the response.
 */
package com.netease.gl.serviceoauth.proto;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicenet.proto.GLOpenProto;
import com.netease.xcrash.Util;

public class UnBindWeChatProto extends GLOpenProto {
    // Robust hot-fix hook
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject jsonObject) {
        // If a Robust patch is installed for this method, the patch replaces the body and the base
        // parameters are not added.
        if (PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 117718,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }
        super.packParams(jsonObject);
    }

    @Override
    public void unpackResults(JsonObject jsonObject) {
        if (PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 117719,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }
        super.unpackResults(jsonObject);
    }
}
