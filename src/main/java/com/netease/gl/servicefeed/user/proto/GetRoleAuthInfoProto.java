/*
 * Sends the three credentials of an AuthEntity (auth type, authed token and authed id) and parses
 * the reply object into a RoleAuthInfo exposed by getRoleAuthInfo. The entity is fixed at
 * construction. The result stays null until unpackResults runs with a non-null object.
 */
package com.netease.gl.servicefeed.user.proto;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceaccount.db.entity.AuthEntity;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.serviceuser.proto.model.RoleAuthInfo;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

@NeteaseJ2CProtect
public class GetRoleAuthInfoProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;

    private AuthEntity mEntity;

    private RoleAuthInfo mRoleAuthInfo;

    public GetRoleAuthInfoProto(AuthEntity entity) {
        mEntity = entity;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public RoleAuthInfo getRoleAuthInfo() {
        return mRoleAuthInfo;
    }

    @Override
    public void packParams(JsonObject object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 94622, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(object);
        // With a null entity none of the three keys is added, so only what super.packParams writes
        // goes out.
        if (mEntity != null) {
            object.addProperty(Util.d(""), mEntity.getAuthType());
            object.addProperty(Util.d(""), mEntity.getUrsAuthedToken());
            object.addProperty(Util.d(""), mEntity.getUrsAuhtedId());
        }
    }

    @Override
    public void unpackResults(JsonObject object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 94623, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(object);
        if (object != null) {
            // Converts the object back to JSON text and deserialises that; each call replaces any
            // earlier result.
            mRoleAuthInfo = JsonUtil.fromJson(object.toString(), RoleAuthInfo.class);
        }
    }
}
