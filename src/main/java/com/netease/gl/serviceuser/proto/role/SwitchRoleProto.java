/*
 * Sends the app key, role id and server of a given RoleEntity to the endpoint from api(). It does
 * not override unpackResults, so getRoleEntity hands back the same entity passed to the
 * constructor, not one parsed from the reply.
 */
package com.netease.gl.serviceuser.proto.role;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.meituan.robust.PatchProxy;
import com.netease.xcrash.Util;

@NeteaseJ2CProtect
public class SwitchRoleProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    private RoleEntity mRoleEntity;

    public SwitchRoleProto(RoleEntity roleEntity) {
        mRoleEntity = roleEntity;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject body) {
        if (!PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false, 94866,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            super.packParams(body);
            // With a null entity, only the base-class params are sent and no role properties are
            // added.
            if (mRoleEntity != null) {
                body.addProperty(Util.d(""), mRoleEntity.getAppKey());
                body.addProperty(Util.d(""), mRoleEntity.getRoleId());
                // The server is sent exactly as stored, with no empty-to-null step like the one in
                // BindGameRoleProto.
                body.addProperty(Util.d(""), mRoleEntity.getServer());
            }
        }
    }

    public RoleEntity getRoleEntity() {
        return mRoleEntity;
    }
}
