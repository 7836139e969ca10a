/*
 * Builds one request that sends an app key, role id and server as three body properties to the
 * endpoint named by api(). It does not override unpackResults, so GLApiProto handles the reply.
 * Each value is written as given, so a null field becomes a JSON null in the body.
 */
package com.netease.gl.serviceuser.proto.role;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class AddRoleProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String mAppKey;
    private String mRoleId;
    private String mServer;

    public AddRoleProto(String appKey, String roleId, String server) {
        mAppKey = appKey;
        mRoleId = roleId;
        mServer = server;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject body) {
        // When an installed patch handles this call, isSupported is true and the method returns at
        // once, so neither the base-class params nor the three fields are written.
        if (PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false, 124320, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(body);
        body.addProperty(Util.d(""), this.mAppKey);
        body.addProperty(Util.d(""), this.mRoleId);
        body.addProperty(Util.d(""), this.mServer);
    }
}
