package com.netease.gl.serviceuser.proto.role;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.servicenet.proto.GLApiProto;

@NeteaseJ2CProtect
public class RoleBindByLogTokenProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String mAppKey;
    private String mServer;
    private String mRoleId;
    private RoleEntity mRoleEntity;

    public RoleBindByLogTokenProto(String appKey, String server, String roleId) {
        this.mAppKey = appKey;
        this.mServer = server;
        this.mRoleId = roleId;
    }

    @Override
    public native String api();

    @Override
    public native void packParams(JsonObject body);

    @Override
    public native void unpackResults(JsonObject body);

    public native RoleEntity getRoleEntity();

}
