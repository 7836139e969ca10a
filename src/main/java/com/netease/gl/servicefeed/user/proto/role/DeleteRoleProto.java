/*
 * Request carrying an app key, role id and server to the endpoint from api(). It packs its body in
 * the same order as AddRoleProto and parses no response.
 */
package com.netease.gl.servicefeed.user.proto.role;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class DeleteRoleProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String mAppKey;
    private String mRoleId;
    private String mServer;

    public DeleteRoleProto(String appkey, String roleId, String server) {
        mAppKey = appkey;
        mRoleId = roleId;
        mServer = server;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject jo) {
        // A loaded patch that supports this method replaces the whole body, base parameters
        // included.
        if (!PatchProxy.proxy(new Object[]{jo}, this, changeQuickRedirect, false, 94859,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            super.packParams(jo);
            jo.addProperty(Util.d(""), mAppKey);
            jo.addProperty(Util.d(""), mRoleId);
            jo.addProperty(Util.d(""), mServer);
        }
    }
}
