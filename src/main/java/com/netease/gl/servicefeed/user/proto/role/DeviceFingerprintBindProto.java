/*
 * Binds a role using a device fingerprint and a ydCode alongside app key, server and role id. The
 * reply is parsed into a RoleEntity that getRoleEntity() returns after unpackResults and null
 * before.
 */
package com.netease.gl.servicefeed.user.proto.role;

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

    /**
     * Written only by unpackResults; the reply leaves the five request fields unchanged.
     */
    private RoleEntity mRoleEntity;

    public DeviceFingerprintBindProto(String appKey, String server, String roleId, String deviceFingerprint, String ydCode) {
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

    public RoleEntity getRoleEntity() {
        return mRoleEntity;
    }

    @Override
    public void packParams(JsonObject jo) {
        if (!PatchProxy.proxy(new Object[]{jo}, this, changeQuickRedirect, false, 94860,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            super.packParams(jo);
            // Fields go in constructor order: app key, server, role id, fingerprint, ydCode; null
            // values become JSON null entries, not missing keys.
            jo.addProperty(Util.d(""), appKey);
            jo.addProperty(Util.d(""), server);
            jo.addProperty(Util.d(""), roleId);
            jo.addProperty(Util.d(""), deviceFingerprint);
            jo.addProperty(Util.d(""), ydCode);
        }
    }

    @Override
    public void unpackResults(JsonObject o) {
        if (!PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 94861,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            super.unpackResults(o);
            // Each call replaces any entity parsed from an earlier reply.
            mRoleEntity = JsonUtil.fromJson(o, RoleEntity.class);
        }
    }
}
