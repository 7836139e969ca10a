/*
 * Fetches a list of FeedEntity for one group and keeps a NextRangeParam parsed from the response.
 * The superclass receives maxTime, 0 and 20, and packParams adds only the group id.
 * getNextRangeParam is null until unpackResults has parsed a JSON object response.
 */
package com.netease.gl.servicefeed.feed.proto.group;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.proto.AbsFeedProto;
import com.netease.xcrash.Util;

import java.util.List;

public class FeedLatestCommentProto extends AbsFeedProto<FeedEntity> {

    private NextRangeParam mNextRangeParam;
    private final String groupId;

    public FeedLatestCommentProto(String groupId,long maxTime) {
        // maxTime goes to the superclass here, so packParams does not add it a second time.
        super(maxTime, 0L, 20);
        this.groupId = groupId;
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
    }

    @Override
    public void unpackResults(JsonObject res) {
        super.unpackResults(res);
        // The superclass handles the response first; this step only binds the value under one key
        // to NextRangeParam.
        mNextRangeParam = JsonUtil.fromJson(res.get(Util.d("")), NextRangeParam.class);
    }

    public NextRangeParam getNextRangeParam() {
        return mNextRangeParam;
    }
}
