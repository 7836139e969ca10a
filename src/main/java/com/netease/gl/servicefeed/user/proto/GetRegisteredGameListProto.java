/*
 * Fetches a list of games as a JSON array, which Gson maps onto the nested RegisteredGameEntity,
 * holding an app key, a game name and an icon. getRegisteredGameList returns the parsed list after
 * unpackResults.
 */
package com.netease.gl.servicefeed.user.proto;

import com.google.gson.JsonArray;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.List;

public class GetRegisteredGameListProto extends GLApiProto {

    private List<RegisteredGameEntity> mRegisteredGameList;

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void unpackResults(JsonArray jsonArray) {
        super.unpackResults(jsonArray);
        mRegisteredGameList = JsonUtil.fromJson(jsonArray, RegisteredGameEntity.LIST_TYPE_TOKEN);
    }

    public List<RegisteredGameEntity> getRegisteredGameList() {
        return mRegisteredGameList;
    }


    public static class RegisteredGameEntity {

        /**
         * The anonymous TypeToken subclass keeps the generic element type at runtime, so
         * JsonUtil.fromJson can build List<RegisteredGameEntity> rather than untyped maps.
         */
        public static final TypeToken<List<RegisteredGameEntity>> LIST_TYPE_TOKEN = new TypeToken<List<RegisteredGameEntity>>() {
        };

        @SerializedName("appKey")
        private String appKey;

        /**
         * The JSON name appName fills the field called game, which getGame returns.
         */
        @SerializedName("appName")
        private String game;

        @SerializedName("icon")
        private String icon;

        public String getAppKey() {
            return appKey;
        }

        public String getGame() {
            return game;
        }

        public String getIcon() {
            return icon;
        }
    }

}
