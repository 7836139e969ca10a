/*
 * Asks which of a given set of game ids have bookings. packParams sends the constructor's ids as a
 * JSON array under one key. unpackResults parses the array found under another key of the response
 * object into GameBookingResultEntity items, which callers read through getHasBookingGameList or
 * the public field.
 */
package com.netease.gl.servicegamecenter.proto;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicegamecenter.entity.GameBookingResultEntity;
import com.netease.gl.servicenet.proto.GLActProto;
import com.netease.xcrash.Util;

import java.util.List;

public class GameBookingListProto extends GLActProto {

    private List<String> mGameIds;

    public GameBookingListProto(List<String> gameIds) {
        this.mGameIds = gameIds;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        super.packParams(params);
        JsonArray jsonArray = new JsonArray();
        // Ids are added in list order; an empty list still sends an empty array under the key.
        for (int i = 0; i < mGameIds.size(); i++) {
            jsonArray.add(mGameIds.get(i));
        }
        params.add(Util.d(""), jsonArray);
    }

    @Override
    public void unpackResults(JsonObject result) {
        super.unpackResults(result);
        String element=Util.d("");
        // When the key is absent, the list keeps its earlier value, which is null if it was never
        // set.
        if (result.has(element)){
            JsonArray jsonArray = result.getAsJsonArray(element);
            mHasBookingGameList = JsonUtil.fromJson(jsonArray, new TypeToken<List<GameBookingResultEntity>>() {
            });
        }
    }

    public List<GameBookingResultEntity> mHasBookingGameList;

    public List<GameBookingResultEntity> getHasBookingGameList() {
        return mHasBookingGameList;
    }

}
