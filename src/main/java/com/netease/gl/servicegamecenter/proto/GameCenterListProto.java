/*
 * Requests the game center's game list: packParams adds one fixed key/value pair to the base
 * parameters, and the JSON array response is parsed into GameInfoEntity items returned by
 * getGameList.
 */
package com.netease.gl.servicegamecenter.proto;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.List;

public class GameCenterListProto extends GLApiProto {

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        super.packParams(params);
        params.addProperty(Util.d(""), Util.d(""));
    }

    @Override
    public void unpackResults(JsonArray record) {
        super.unpackResults(record);
        // Each response replaces the previous list wholesale; nothing is merged.
        mGameList = JsonUtil.fromJson(record, new TypeToken<List<GameInfoEntity>>() {});
    }

    private List<GameInfoEntity> mGameList;

    public List<GameInfoEntity> getGameList() {
        return mGameList;
    }
}
