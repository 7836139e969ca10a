/*
 * Fetches a list of FeedEntity for one group and also reads a NextRangeParam from the response.
 * packParams sends the group id and maxTime. unpackResults lets the superclass parse first and
 * then binds one nested value to NextRangeParam. getNextRangeParam returns null until
 * unpackResults has run.
 */
package com.netease.gl.servicefeed.feed.proto.group;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.proto.AbsFeedProto;
import com.netease.xcrash.Util;

import java.util.List;

public class FeedHandpickedProto extends AbsFeedProto<FeedEntity> {

    /**
     * Set only by unpackResults, so it stays null for a request that was never answered.
     */
    private NextRangeParam nextRangeParam;
    private final String groupId;
    private final long maxTime;

    public FeedHandpickedProto(String groupId, long maxTime) {
        // Both leading arguments are null here, unlike the sibling feed requests that pass maxTime
        // and 0. maxTime therefore reaches the request only through packParams below.
        super(null, null, 20);
        this.groupId = groupId;
        this.maxTime = maxTime;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public TypeToken<List<FeedEntity>> getTypeToken() {
        return FeedEntity.LIST_TYPE_TOKEN;
    }

    @Override
    public void packParams(JsonObject paramData) {
        super.packParams(paramData);
        paramData.addProperty(Util.d(""), groupId);
        // maxTime is added here because the constructor did not hand it to the superclass.
        paramData.addProperty(Util.d(""), maxTime);
    }

    @Override
    public void unpackResults(JsonObject res) {
        super.unpackResults(res);
        nextRangeParam = JsonUtil.fromJson(res.get(Util.d("")), NextRangeParam.class);
    }

    public NextRangeParam getNextRangeParam() {
        return nextRangeParam;
    }
}
