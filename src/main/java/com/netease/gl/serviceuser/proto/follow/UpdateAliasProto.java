/*
 * Sends a request with two strings, fid and alias, added after the inherited packing. It overrides
 * no result handling, so the reply goes only to the base class.
 */
package com.netease.gl.serviceuser.proto.follow;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class UpdateAliasProto extends GLApiProto {
    // Robust hot-patch entry point
    public static ChangeQuickRedirect changeQuickRedirect;

    private String fid;
    /**
     * Neither value is checked. Gson turns a null into a JSON null property instead of leaving the
     * key out.
     */
    private String alias;

    public UpdateAliasProto(String fid, String alias) {
        this.fid = fid;
        this.alias = alias;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 124199,
                new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(params);
        params.addProperty(Util.d(""), fid);
        params.addProperty(Util.d(""), alias);
    }
}
