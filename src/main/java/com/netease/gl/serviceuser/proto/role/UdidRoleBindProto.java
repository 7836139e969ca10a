/*
 * Sends a server and a user number, plus the app key when one is given. It parses nothing itself
 * and leaves reply handling to GLApiProto.
 */
package com.netease.gl.serviceuser.proto.role;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class UdidRoleBindProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String appKey;
    private String server;
    private String userNo;

    /**
     * The arguments come in server, userNo, appKey order, unlike the other protos in this package,
     * which take the app key first.
     */
    public UdidRoleBindProto(final String server, final String userNo, final String appKey) {
        this.userNo = userNo;
        this.server = server;
        this.appKey = appKey;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject body) {
        if (PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false, 124339, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(body);
        body.addProperty(Util.d(""), this.server);
        body.addProperty(Util.d(""), this.userNo);
        // A null or empty app key omits the key entirely. A null server or userNo is still
        // written, as a JSON null.
        if (!TextUtils.isEmpty(appKey)) {
            body.addProperty(Util.d(""), this.appKey);
        }
    }
}
