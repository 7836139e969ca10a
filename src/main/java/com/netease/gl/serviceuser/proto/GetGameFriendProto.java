/*
 * Requests the friends who play the same game as one role, identified by app key, server and role
 * id. packParams writes those three values under the public key constants. unpackResults turns the
 * array response into ChatRoleEntity objects, then pairs each with its friendliness value. The
 * no-argument constructor leaves all three parameters null, so they are sent as JSON nulls.
 */
package com.netease.gl.serviceuser.proto;

import android.util.Pair;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 同玩好友列表接口
 */
@NeteaseJ2CProtect
public class GetGameFriendProto extends GLApiProto {

    /**
     * Request keys exposed to callers; they are plain literals, unlike the Util.d keys used
     * elsewhere.
     */
    public final static String APP_KEY = "appKey";
    public final static String SERVER = "server";
    public final static String ROLE_ID = "roleId";

    private String appKey;
    private String server;
    private String roleId;
    private List<ChatRoleEntity> gameFriendEntities;
    private List<Pair<ChatRoleEntity, Integer>> friendlinessList;

    public GetGameFriendProto() {
    }

    public GetGameFriendProto(String appKey, String server, String roleId) {
        this.appKey = appKey;
        this.server = server;
        this.roleId = roleId;
    }


    @Override
    public String api() {
        return Util.d("");
    }

    public final List<ChatRoleEntity> getGameFriendEntities() {
        return gameFriendEntities;
    }

    public List<Pair<ChatRoleEntity, Integer>> getFriendlinessList() {
        return friendlinessList;
    }

    @Override
    public void packParams(JsonObject jsonObject) {
        super.packParams(jsonObject);

        jsonObject.addProperty(APP_KEY, appKey);
        jsonObject.addProperty(SERVER, server);
        jsonObject.addProperty(ROLE_ID, roleId);

    }

    @Override
    public void unpackResults(JsonArray jsonArray) {
        super.unpackResults(jsonArray);

        gameFriendEntities = JsonUtil.fromJson(jsonArray, new TypeToken<List<ChatRoleEntity>>() {
        });

        // A null or empty result returns early and leaves friendlinessList null rather than empty,
        // so callers must null-check it.
        if (!(gameFriendEntities != null && gameFriendEntities.size() > 0)) {
            return;
        }
        friendlinessList = new ArrayList<Pair<ChatRoleEntity, Integer>>();
        // Pairs keep the order of gameFriendEntities; for example, a friend with friendliness 12
        // becomes the pair (entity, 12).
        for (ChatRoleEntity chatRoleEntity : gameFriendEntities) {
            friendlinessList.add(new Pair<ChatRoleEntity, Integer>(chatRoleEntity, chatRoleEntity.getFriendliness()));
        }

    }
}
