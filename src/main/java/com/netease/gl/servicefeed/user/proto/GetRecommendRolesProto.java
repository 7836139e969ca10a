/*
 * Asks for roles recommended for one game role, identified by an app key, role id and server. All
 * three are fixed at construction and sent by packParams. The reply is a JSON array parsed
 * straight into RoleEntity objects.
 */
package com.netease.gl.servicefeed.user.proto;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.List;

public class GetRecommendRolesProto extends GLApiProto {

    private String appKey;
    private String roleId;
    private String server;
    private List<RoleEntity> recommendRolesEntities;

    public GetRecommendRolesProto(String appKey, String roleId, String server) {
        this.appKey = appKey;
        this.roleId = roleId;
        this.server = server;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject jsonObject) {
        super.packParams(jsonObject);
        // Gson adds a null argument as a JSON null rather than leaving it out.
        jsonObject.addProperty(Util.d(""), appKey);
        jsonObject.addProperty(Util.d(""), roleId);
        jsonObject.addProperty(Util.d(""), server);
    }

    @Override
    public void unpackResults(JsonArray jsonArray) {
        // Each call replaces the list with the parse of the latest array.
        recommendRolesEntities = JsonUtil.fromJson(jsonArray, RoleEntity.LIST_TYPE_TOKEN);
    }

    public List<RoleEntity> getRecommendRolesEntities() {
        return recommendRolesEntities;
    }
}
