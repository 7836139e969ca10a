/*
 * Sends a decision on a guild application, accepting or rejecting it, for a role on a server of a
 * given app. The constructor logs the request through the IM SDK's guild log helper as soon as the
 * object is built, before any network call. packParams then writes all four values as request
 * parameters.
 */
package com.netease.gl.servicefeed.user.proto;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicefeed.sdk.Sdks;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class HandleGuildApplyProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String appKey;
    private boolean isAccept;
    private String roleId;
    private String server;


    public HandleGuildApplyProto(String appKey, boolean isAccept, String roleId, String server) {
        super();
        this.appKey = appKey;
        this.isAccept = isAccept;
        this.roleId = roleId;
        this.server = server;
        // Logging happens at construction rather than when the request is sent, so an object that
        // is built but never sent is still logged.
        Sdks.getServiceIMSdk().getGameGangLogHelper().logRequestHandleGuildApply(appKey, isAccept, roleId, server);
    }


    @Override
    public void packParams(JsonObject params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 94661,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }
        super.packParams(params);
        params.addProperty(Util.d(""), appKey);
        // isAccept is sent as a JSON boolean, not as a string.
        params.addProperty(Util.d(""), isAccept);
        params.addProperty(Util.d(""), roleId);
        params.addProperty(Util.d(""), server);
    }

    @Override
    public String api() {
        return Util.d("");
    }
}
