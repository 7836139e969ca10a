/*
 * A request that carries a push token given at construction. packParams adds the token after the
 * inherited parameters, and no response fields are read.
 */
package com.netease.gl.serviceuser.proto;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class NgpushExitProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String token;

    public NgpushExitProto(String token) {
        super();
        this.token = token;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        if (!PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 124130, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            super.packParams(params);
            // A null token is left out of the parameters entirely rather than sent as JSON null.
            if (token != null) {
                params.addProperty(Util.d(""), token);
            }
        }

    }
}
