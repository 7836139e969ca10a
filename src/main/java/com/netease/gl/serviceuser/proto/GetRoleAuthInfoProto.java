package com.netease.gl.serviceuser.proto;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.serviceaccount.db.entity.AuthEntity;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.gl.serviceuser.proto.model.RoleAuthInfo;

@NeteaseJ2CProtect
public class GetRoleAuthInfoProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    private AuthEntity mEntity;
    private RoleAuthInfo mRoleAuthInfo;

    public GetRoleAuthInfoProto(AuthEntity entity) {
        mEntity = entity;
    }

    @Override
    public native String api();

    @Override
    public native void packParams(JsonObject params);

    @Override
    public native void unpackResults(JsonObject results);

    public native RoleAuthInfo getRoleAuthInfo();
}
