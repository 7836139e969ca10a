/*
 * Binds a role with a password: app key, password, role id and server are packed in that order.
 * The reply is parsed into a RoleEntity read through getRoleEntity().
 */
package com.netease.gl.servicefeed.user.proto.role;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class RolePasswordBindProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String appKey;
    private String password;
    private String roleId;
    private String server;
    /**
     * Null until unpackResults runs; replaced on each later call.
     */
    private RoleEntity roleEntity;

    public RolePasswordBindProto(String appKey,
                                 String password,
                                 String roleId,
                                 String server){
        this.appKey = appKey;
        this.password = password;
        this.roleId = roleId;
        this.server = server;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public RoleEntity getRoleEntity() {
        return roleEntity;
    }

    @Override
    public void packParams(JsonObject jo) {
        if (!PatchProxy.proxy(new Object[]{jo}, this, changeQuickRedirect, false, 94864,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            super.packParams(jo);
            // Base parameters are written first, so if any key here matches one of them, Gson's
            // JsonObject keeps this later value.
            jo.addProperty(Util.d(""), appKey);
            jo.addProperty(Util.d(""), password);
            jo.addProperty(Util.d(""), roleId);
            jo.addProperty(Util.d(""), server);
        }
    }

    @Override
    public void unpackResults(JsonObject o) {
        // A patch that supports this method skips the parse, leaving roleEntity unchanged.
        if (!PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 94865,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            super.unpackResults(o);
            roleEntity = JsonUtil.fromJson(o, RoleEntity.class);
        }
    }
}
