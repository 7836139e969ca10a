/*
 * Switches to a given role by sending its app key, role id and server. No reply is parsed, and
 * getRoleEntity() hands back the same entity passed to the constructor.
 */
package com.netease.gl.servicefeed.user.proto.role;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.servicenet.proto.GLApiProto;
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

    public RoleEntity getRoleEntity() {
        return mRoleEntity;
    }

    @Override
    public void packParams(JsonObject jo) {
        if (!PatchProxy.proxy(new Object[]{jo}, this, changeQuickRedirect, false, 94866,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            super.packParams(jo);
            // With a null entity only the base parameters are sent; otherwise the server goes out
            // exactly as getServer() returns it, with no empty-to-null step.
            if (mRoleEntity != null) {
                jo.addProperty(Util.d(""), mRoleEntity.getAppKey());
                jo.addProperty(Util.d(""), mRoleEntity.getRoleId());
                jo.addProperty(Util.d(""), mRoleEntity.getServer());
            }
        }
    }
}
