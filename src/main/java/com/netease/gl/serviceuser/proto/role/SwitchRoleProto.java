package com.netease.gl.serviceuser.proto.role;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.servicenet.proto.GLApiProto;

@NeteaseJ2CProtect
public class SwitchRoleProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    private RoleEntity mRoleEntity;

    public SwitchRoleProto(RoleEntity roleEntity) {
        mRoleEntity = roleEntity;
    }

    @Override
    public native String api();

    @Override
    public native void packParams(JsonObject body);

    public native RoleEntity getRoleEntity();
}
