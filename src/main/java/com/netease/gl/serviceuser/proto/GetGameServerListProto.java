/*
 * Fetches every server of one game by app key. The array response is deserialized into the nested
 * GameServerEntity type, whose list type token keeps the element type.
 */
package com.netease.gl.serviceuser.proto;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.io.Serializable;
import java.util.List;

/**
 * 获取游戏的所有服务器列表
 */
public class GetGameServerListProto extends GLApiProto {
    private String mAppKey;
    private List<GameServerEntity> mGameServerList;

    public GetGameServerListProto(String appKey) {
        this.mAppKey = appKey;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public List<GameServerEntity> getGameServerList() {
        return mGameServerList;
    }

    @Override
    public void packParams(JsonObject jsonObject) {
        super.packParams(jsonObject);
        jsonObject.addProperty(Util.d(""), mAppKey);
    }

    @Override
    public void unpackResults(JsonArray jsonArray) {
        super.unpackResults(jsonArray);
        mGameServerList = JsonUtil.fromJson(jsonArray, GameServerEntity.LIST_TYPE_TOKEN);
    }

    /**
     * Serializable, so instances can go through Java serialization.
     */
    public static class GameServerEntity implements Serializable {
        /**
         * The anonymous subclass captures the generic List of GameServerEntity type, which Gson
         * needs to build typed elements instead of plain maps.
         */
        public static final TypeToken<List<GameServerEntity>> LIST_TYPE_TOKEN = new TypeToken<List<GameServerEntity>>() {
        };

        /**
         * The JSON field named value fills name, so renaming the Java field does not change
         * parsing.
         */
        @SerializedName("value")
        public String name;
        @SerializedName("id")
        public String id;
    }
}
