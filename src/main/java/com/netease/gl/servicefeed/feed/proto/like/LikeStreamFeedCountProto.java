/*
 * Counts the feeds a user liked in a time window by fixing the object type to FEED.
 */
package com.netease.gl.servicefeed.feed.proto.like;

import com.netease.gl.servicefeed.feed.model.ProtoFlag;

/**
 * 描述：某用户点赞的动态数量接口
 */
public class LikeStreamFeedCountProto extends LikeStreamCountProto {

    public LikeStreamFeedCountProto(String uid, long maxTime, long minTime) {
        super(uid, maxTime, minTime);
    }

    @Override
    String getType() {
        return ProtoFlag.ObjectType.FEED.getName();
    }
}
