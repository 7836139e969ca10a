/*
 * Binds a role from app key, server and role id only, and parses the reply into a RoleEntity
 * returned by getRoleEntity(). Any further request parameters can only come from super.packParams.
 */
package com.netease.gl.servicefeed.user.proto.role;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

@NeteaseJ2CProtect
public class RoleBindByLogTokenProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String mAppKey;
    private String mServer;
    private String mRoleId;

    private RoleEntity mRoleEntity;

    public RoleBindByLogTokenProto(String appkey, String server, String roleId) {
        mAppKey = appkey;
        mServer = server;
        mRoleId = roleId;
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
        // When PatchProxy reports support, the patched method runs instead, so neither base nor
        // role parameters are added here.
        if (!PatchProxy.proxy(new Object[]{jo}, this, changeQuickRedirect, false, 94862,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            super.packParams(jo);
            // Packed as app key, role id, server, not in the constructor order app key, server,
            // role id.
            jo.addProperty(Util.d(""), mAppKey);
            jo.addProperty(Util.d(""), mRoleId);
            jo.addProperty(Util.d(""), mServer);
        }
    }

    @Override
    public void unpackResults(JsonObject o) {
        if (!PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 94863,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            super.unpackResults(o);
            // getRoleEntity() returns null until this line has run.
            mRoleEntity = JsonUtil.fromJson(o, RoleEntity.class);
        }
    }

}
