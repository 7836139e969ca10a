/*
 * Builds a bind request from an app key, server, role id and access token, and turns the reply
 * into a RoleEntity. packParams fills the outgoing body and unpackResults maps the reply body.
 * getRoleEntity only returns a value after unpackResults has run; before that, or when a patch
 * took over unpackResults, it returns null.
 */
package com.netease.gl.serviceuser.proto.role;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class BindBnRoleProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String mAppKey;
    private String mRoleId;
    private String mServer;
    private String mBnAccessToken;
    private RoleEntity mRoleEntity;

    /**
     * The arguments put server before role id, but packParams writes role id before server, so
     * callers must follow this signature rather than the body order.
     */
    public BindBnRoleProto(String appKey, String server, String roleId, String bnAccessToken) {
        this.mAppKey = appKey;
        this.mServer = server;
        this.mRoleId = roleId;
        this.mBnAccessToken = bnAccessToken;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject body) {
        if (PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false, 124321, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(body);
        body.addProperty(Util.d(""), this.mAppKey);
        body.addProperty(Util.d(""), this.mRoleId);
        body.addProperty(Util.d(""), this.mServer);
        body.addProperty(Util.d(""), this.mBnAccessToken);
    }

    @Override
    public void unpackResults(JsonObject body) {
        // When a patch handles this call, mRoleEntity is left as it was, so getRoleEntity keeps
        // returning its earlier value, which is null on a new object.
        if (PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false, 124322, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(body);
        // The whole reply body is mapped onto RoleEntity, not a nested field of it.
        this.mRoleEntity = JsonUtil.fromJson(body, RoleEntity.class);
    }

    public RoleEntity getRoleEntity() {
        return this.mRoleEntity;
    }
}
