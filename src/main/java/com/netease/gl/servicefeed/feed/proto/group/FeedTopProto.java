/*
 * Fetches a list of FeedEntity for one group, built the same way as the latest-post request. The
 * superclass receives maxTime, 0 and 20, packParams adds the group id, and no response value
 * beyond the superclass result is stored.
 */
package com.netease.gl.servicefeed.feed.proto.group;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.proto.AbsFeedProto;
import com.netease.xcrash.Util;

import java.util.List;

public class FeedTopProto extends AbsFeedProto<FeedEntity> {

    private final String groupId;

    public FeedTopProto(String groupId,long maxTime) {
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
        // The superclass parameters are packed first so the group id is added alongside them.
        super.packParams(paramData);
        paramData.addProperty(Util.d(""), groupId);
    }

}
