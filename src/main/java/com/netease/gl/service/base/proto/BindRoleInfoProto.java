/*
 * Binds a game role to a user. packParams sends uid, app key, server and role as four flat fields.
 * unpackResults turns the reply object into a RoleEntity, which getRoleEntity returns.
 */
package com.netease.gl.service.base.proto;

import com.google.gson.JsonObject;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class BindRoleInfoProto extends GLApiProto {
    private String uid;
    private String appKey;
    private String server;
    private String role;

    /**
     * Set only by unpackResults. It stays null before a reply arrives or when the reply object is
     * null.
     */
    private RoleEntity roleEntity;

    public BindRoleInfoProto(String uid, String appKey, String server, String role) {
        this.uid = uid;
        this.appKey = appKey;
        this.server = server;
        this.role = role;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        super.packParams(params);
        params.addProperty(Util.d(""), uid);
        params.addProperty(Util.d(""), appKey);
        params.addProperty(Util.d(""), server);
        params.addProperty(Util.d(""), role);
    }

    @Override
    public void unpackResults(JsonObject results) {
        super.unpackResults(results);
        if (results != null) {
            // The reply is turned back into a JSON string, then parsed through JsonUtil as a
            // RoleEntity.
            roleEntity = JsonUtil.fromJson(results.toString(), RoleEntity.class);
        }
    }

    public RoleEntity getRoleEntity() {
        return roleEntity;
    }
}
