/*
 * Performs one of two actions on a single feed, with isAdd choosing which api name is returned.
 * The request carries one formatted value built from the entity's uid and id. A successful
 * response yields an update time, and every response is kept as raw JSON.
 */
package com.netease.gl.servicefeed.feed.proto;

import com.google.gson.JsonObject;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class FavoriteActionProto extends GLApiProto {

    private boolean isAdd;
    private FeedEntity feedEntity;
    private JsonObject resultJson;
    /**
     * Stays 0 unless getResult reports success.
     */
    private long updateTime;

    public FavoriteActionProto(boolean isAdd, FeedEntity entity){
        this.isAdd=isAdd;
        feedEntity=entity;
    }

    @Override
    public String api() {
        return isAdd?Util.d(""):Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        super.packParams(params);
        params.addProperty(Util.d(""), String.format(Util.d(""),feedEntity.getUid(),feedEntity.getId()));
    }


    @Override
    public void unpackResults(JsonObject resultJson) {
        super.unpackResults(resultJson);
        if (getResult().isSuccess()) {
            updateTime = resultJson.get(Util.d("")).getAsLong();
        }
        // Stored whether or not the call succeeded, so getResultJson also exposes failed
        // responses.
        this.resultJson=resultJson;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public JsonObject getResultJson() {
        return resultJson;
    }
}
