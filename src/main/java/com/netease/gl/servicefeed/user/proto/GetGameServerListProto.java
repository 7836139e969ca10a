/*
 * Fetches the full server list for one app key. packParams sends the key, and unpackResults parses
 * the reply array into GameServerEntity items. getGameServerList returns them, or null before a
 * reply is unpacked. GameServerEntity holds one server's id and display name as Gson maps them.
 */
package com.netease.gl.servicefeed.user.proto;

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
 * 获取全量服务器
 */
public class GetGameServerListProto extends GLApiProto {

    private String mAppKey;
    private List<GameServerEntity> mGameServerList;

    public GetGameServerListProto(String appKey) {
        mAppKey = appKey;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        super.packParams(params);
        params.addProperty(Util.d(""), mAppKey);
    }

    @Override
    public void unpackResults(JsonArray results) {
        super.unpackResults(results);
        // Runs after the base class has seen the raw array; each array element becomes one
        // GameServerEntity.
        mGameServerList = JsonUtil.fromJson(results, GameServerEntity.LIST_TYPE_TOKEN);
    }

    public List<GameServerEntity> getGameServerList() {
        return mGameServerList;
    }

    public static class GameServerEntity implements Serializable {
        /**
         * The anonymous subclass keeps the generic List<GameServerEntity> type at runtime, so Gson
         * can build a typed list.
         */
        public static final TypeToken<List<GameServerEntity>> LIST_TYPE_TOKEN = new TypeToken<List<GameServerEntity>>() {
        };
        @SerializedName("id")
        public String id;
        /**
         * The JSON field "value" fills name, so the server's label arrives under that key.
         */
        @SerializedName("value")
        public String name;
    }

}
