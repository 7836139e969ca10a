/*
 * Sends an app key, password, role id and server, in that order, and maps the reply body to a
 * RoleEntity. getRoleEntity is declared before the overrides but only holds a value after
 * unpackResults runs. Before that, or when a patch handled unpackResults, it returns null.
 */
package com.netease.gl.serviceuser.proto.role;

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
    private RoleEntity roleEntity;

    /**
     * The parameter order appKey, password, roleId, server mirrors the order in which packParams
     * writes the properties.
     */
    public RolePasswordBindProto(final String appKey, final String password, final String roleId, final String server) {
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
    public void packParams(JsonObject body) {
        // A patch that handles this call leaves the body with none of the four values.
        if (PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false, 124336, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(body);
        body.addProperty(Util.d(""), this.appKey);
        body.addProperty(Util.d(""), this.password);
        body.addProperty(Util.d(""), this.roleId);
        body.addProperty(Util.d(""), this.server);
    }

    @Override
    public void unpackResults(JsonObject body) {
        // If a patch takes over, roleEntity is not assigned here.
        if (PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false, 124337, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(body);
        roleEntity = JsonUtil.fromJson(body, RoleEntity.class);
    }
}
