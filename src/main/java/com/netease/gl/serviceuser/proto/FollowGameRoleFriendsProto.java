/*
 * Sends a list of game roles to follow. Each non-null RoleEntity becomes an object holding its app
 * key, server and role id, and all of them go into one array that is added to the request after
 * the base fields.
 */
package com.netease.gl.serviceuser.proto;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.List;

/**
 * 提交需要关注的游戏角色列表
 */
public class FollowGameRoleFriendsProto extends GLApiProto {
    public FollowGameRoleFriendsProto(List<RoleEntity> roleEntityList) {
        this.roleEntityList = roleEntityList;
    }

    private List<RoleEntity> roleEntityList;

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject jsonObject) {
        super.packParams(jsonObject);

        // The array is added after the loop whatever the check below decides, so the request
        // always carries the key, possibly with an empty array.
        JsonArray jsonArray = new JsonArray();
        if (CollectionUtil.isNoEmpty(roleEntityList)) {
            for (RoleEntity roleEntity : roleEntityList) {
                // Null entries are dropped, so the array can be shorter than the input list; for
                // example, three roles with one null give two objects.
                if (roleEntity != null) {
                    JsonObject json = new JsonObject();
                    json.addProperty(Util.d(""), roleEntity.getAppKey());
                    json.addProperty(Util.d(""), roleEntity.getServer());
                    json.addProperty(Util.d(""), roleEntity.getRoleId());
                    jsonArray.add(json);
                }
            }
        }
        jsonObject.add(Util.d(""), jsonArray);
    }
}
