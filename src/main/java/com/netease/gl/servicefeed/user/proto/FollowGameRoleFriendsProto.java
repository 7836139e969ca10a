/*
 * Sends a list of game roles to the endpoint from api() under one request key. Each role becomes
 * an object holding its app key, server and role id. Nothing is read from the response.
 */
package com.netease.gl.servicefeed.user.proto;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.List;

public class FollowGameRoleFriendsProto extends GLApiProto {
    private List<RoleEntity> roleEntityList;

    public FollowGameRoleFriendsProto(List<RoleEntity> roleEntityList) {
        this.roleEntityList = roleEntityList;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        super.packParams(params);

        JsonArray paramArray = new JsonArray();
        // A null or empty list still sends an empty array under the key. Null entries are skipped,
        // so three roles with one null yield two objects.
        if (CollectionUtil.isNoEmpty(roleEntityList)) {
            for (RoleEntity rt : roleEntityList) {
                if (rt != null) {
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty(Util.d(""), rt.getAppKey());
                    jsonObject.addProperty(Util.d(""), rt.getServer());
                    jsonObject.addProperty(Util.d(""), rt.getRoleId());
                    paramArray.add(jsonObject);
                }
            }
        }

        params.add(Util.d(""), paramArray);//加好友
    }
}
