/*
 * Binds a role using a device fingerprint and a second code. It sends five values in order (app
 * key, server, role id, fingerprint and ydCode) and maps the reply body to a RoleEntity.
 * packParams writes every field with no checks, so null values end up as JSON nulls. getRoleEntity
 * is null until unpackResults has parsed a reply.
 */
package com.netease.gl.serviceuser.proto.role;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class DeviceFingerprintBindProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String appKey;
    private String server;
    private String roleId;
    private String deviceFingerprint;
    private String ydCode;
    private RoleEntity mRoleEntity;

    /**
     * The argument order matches the order in which packParams writes the body properties, with
     * server before role id.
     */
    public DeviceFingerprintBindProto(final String appKey, final String server, final String roleId, final String deviceFingerprint, final String ydCode) {
        this.appKey = appKey;
        this.server = server;
        this.roleId = roleId;
        this.deviceFingerprint = deviceFingerprint;
        this.ydCode = ydCode;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject body) {
        if (PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false, 124332, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(body);
        body.addProperty(Util.d(""), this.appKey);
        body.addProperty(Util.d(""), this.server);
        body.addProperty(Util.d(""), this.roleId);
        body.addProperty(Util.d(""), this.deviceFingerprint);
        body.addProperty(Util.d(""), this.ydCode);
    }

    @Override
    public void unpackResults(JsonObject body) {
        // When a patch handles the call, the reply is not parsed and mRoleEntity keeps its
        // previous value.
        if (PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false, 124333, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(body);
        mRoleEntity = JsonUtil.fromJson(body, RoleEntity.class);
    }

    public RoleEntity getRoleEntity() {
        return mRoleEntity;
    }
}
