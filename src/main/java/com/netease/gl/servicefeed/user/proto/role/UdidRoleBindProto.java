/*
 * Sends server and user number, plus app key when one is given, to the endpoint from api(); no
 * reply is parsed.
 */
package com.netease.gl.servicefeed.user.proto.role;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class UdidRoleBindProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String userNo;
    private String server;
    private String appKey;
    /**
     * Arguments arrive as server, user number, app key.
     */
    public UdidRoleBindProto(String server, String userNo, String appKey) {
        this.userNo = userNo;
        this.server = server;
        this.appKey = appKey;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject jo) {
        if (!PatchProxy.proxy(new Object[]{jo}, this, changeQuickRedirect, false, 94867,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            super.packParams(jo);
            jo.addProperty(Util.d(""), server);
            jo.addProperty(Util.d(""), userNo);
            // App key is left out when null or "", while a null server or user number is still
            // sent as JSON null.
            if(!TextUtils.isEmpty(appKey)) {
                jo.addProperty(Util.d(""), appKey);
            }
        }
    }

}
