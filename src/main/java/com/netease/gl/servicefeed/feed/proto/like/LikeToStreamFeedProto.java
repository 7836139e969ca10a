/*
 * Lists the users who liked one feed. The id is the owner uid and the feed id joined by the same
 * separator as the comment variant, sent with the FEED type.
 */
package com.netease.gl.servicefeed.feed.proto.like;

import com.netease.gl.servicefeed.feed.model.ProtoFlag;
import com.netease.xcrash.Util;

/**
 * 描述：拉取点赞某动态的用户列表信息接口
 */
public class LikeToStreamFeedProto extends LikeToStreamProto {
    private String feedId;
    private String feedUid;

    public LikeToStreamFeedProto(String feedId, String feedUid, long maxTime, long minTime, int count) {
        super(maxTime, minTime, count);
        this.feedId = feedId;
        this.feedUid = feedUid;
    }

    @Override
    public String getId() {
        // The owner uid comes first, and a null field is written as the text "null" by string
        // concatenation.
        return feedUid + Util.d("0g==\n") + feedId;
    }

    @Override
    public String getType() {
        return ProtoFlag.ObjectType.FEED.getName();
    }
}
