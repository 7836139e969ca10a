/*
 * Binds a role identified by app key, server and role id, and parses the reply body into a
 * RoleEntity. Both overrides wrap their work in an if-block on the negated patch check instead of
 * returning early. The effect is the same: the body is filled or parsed only when no patch handles
 * the call.
 */
package com.netease.gl.serviceuser.proto.role;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.xcrash.Util;

@NeteaseJ2CProtect
public class RoleBindByLogTokenProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String mAppKey;
    private String mServer;
    private String mRoleId;
    private RoleEntity mRoleEntity;

    /**
     * The constructor takes app key, server, role id, but packParams writes role id before server.
     */
    public RoleBindByLogTokenProto(String appKey, String server, String roleId) {
        this.mAppKey = appKey;
        this.mServer = server;
        this.mRoleId = roleId;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject body) {
        // void.class here is the same Class object as the Void.TYPE passed in the other protos, so
        // the patch check is built identically.
        if (!PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false, 94862,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            super.packParams(body);
            body.addProperty(Util.d(""), mAppKey);
            body.addProperty(Util.d(""), mRoleId);
            body.addProperty(Util.d(""), mServer);
        }
    }

    @Override
    public void unpackResults(JsonObject body) {
        if (!PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false, 94863,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            super.unpackResults(body);
            // The whole reply body becomes the RoleEntity. getRoleEntity returns null until this
            // line has run.
            mRoleEntity = JsonUtil.fromJson(body, RoleEntity.class);
        }
    }

    public RoleEntity getRoleEntity() {
        return mRoleEntity;
    }

}
