/*
 * Fetches extra information for a game role. packParams sends the app key, server and role.
 * unpackResults wraps the whole response object into a RoleExtraInfo tagged with those same three
 * values, available through getRoleExtraInfo.
 */
package com.netease.gl.service.base.proto;

import com.google.gson.JsonObject;
import com.netease.gl.service.base.proto.model.RoleExtraInfo;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

@NeteaseJ2CProtect
public class GetRoleExtraInfoProto extends GLApiProto {
    private String appKey;
    private String server;
    private String role;
    private RoleExtraInfo roleExtraInfo;

    public GetRoleExtraInfoProto(String appKey, String server, String role) {
        this.appKey = appKey;
        this.server = server;
        this.role = role;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public RoleExtraInfo getRoleExtraInfo() {
        return roleExtraInfo;
    }

    @Override
    public void packParams(JsonObject jsonObject) {
        super.packParams(jsonObject);
        jsonObject.addProperty(Util.d(""), this.appKey);
        jsonObject.addProperty(Util.d(""), this.server);
        jsonObject.addProperty(Util.d(""), this.role);
    }

    @Override
    public void unpackResults(JsonObject body) {
        super.unpackResults(body);
        // A null body leaves roleExtraInfo at its earlier value, which is null on a fresh
        // instance, so callers must check before use.
        if (body != null) {
            roleExtraInfo = new RoleExtraInfo();
            roleExtraInfo.setAppKey(appKey);
            roleExtraInfo.setServer(server);
            roleExtraInfo.setRole(role);
            // The body is stored as its raw JSON text, not split into fields.
            roleExtraInfo.setInfo(body.toString());
        }
    }
}
