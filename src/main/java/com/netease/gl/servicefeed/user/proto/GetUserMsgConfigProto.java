/*
 * Requests the user's message settings, adding no parameters of its own, and maps the JSON reply
 * onto a UserMsgConfigEntity. getEntity returns null until unpackResults has run.
 */
package com.netease.gl.servicefeed.user.proto;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceuser.proto.model.UserMsgConfigEntity;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class GetUserMsgConfigProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;

    private UserMsgConfigEntity mEntity;

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void unpackResults(JsonObject result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 94649,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }
        super.unpackResults(result);
        // The entity is parsed only after the base class has handled the reply.
        mEntity = JsonUtil.fromJson(result, UserMsgConfigEntity.class);
    }

    public UserMsgConfigEntity getEntity() {
        return mEntity;
    }
}
