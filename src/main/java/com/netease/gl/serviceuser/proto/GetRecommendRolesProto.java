/*
 * Sends an app key, role id and server to fetch recommended roles, and turns the reply into
 * RoleEntity objects. The constructor fixes all three inputs, and packParams adds them after the
 * base parameters. unpackResults converts the whole top-level JSON array, so this request reads an
 * array response rather than an object. getRecommendRolesEntities returns null until unpackResults
 * has run.
 */
package com.netease.gl.serviceuser.proto;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.List;

public class GetRecommendRolesProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String appKey;
    private String roleId;
    private String server;

    private List<RoleEntity> recommendRolesEntities;

    public GetRecommendRolesProto(String appKeyParam, String roleIdParam, String serverParam) {
        appKey = appKeyParam;
        roleId = roleIdParam;
        server = serverParam;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public List<RoleEntity> getRecommendRolesEntities() {
        return recommendRolesEntities;
    }

    @Override
    public void packParams(JsonObject params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 124057,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }
        super.packParams(params);

        // All three are added without any check. Gson stores a null argument as JsonNull, so each
        // key is still present in the request.
        params.addProperty(Util.d(""), appKey);
        params.addProperty(Util.d(""), roleId);
        params.addProperty(Util.d(""), server);
    }

    @Override
    public void unpackResults(JsonArray results) {
        if (PatchProxy.proxy(new Object[]{results}, this, changeQuickRedirect, false, 124058,
                new Class[]{JsonArray.class}, void.class).isSupported) {
            return;
        }
        // The whole array is converted in one call through RoleEntity's shared list type token.
        recommendRolesEntities = JsonUtil.fromJson(results,
                RoleEntity.LIST_TYPE_TOKEN);
    }
}
