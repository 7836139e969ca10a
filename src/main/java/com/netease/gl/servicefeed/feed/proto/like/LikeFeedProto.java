/*
 * Sends a like or unlike request for one feed. The object id it gives the base class is built from
 * the feed owner uid and the feed id, and the object type is FEED.
 */
package com.netease.gl.servicefeed.feed.proto.like;

import com.netease.gl.servicefeed.feed.model.ProtoFlag;
import com.netease.gl.servicefeed.feed.model.UniversalLike;

/**
 * 描述：动态点赞接口
 */
public class LikeFeedProto extends LikeProto {

    private String feedId;
    private String feedUid;

    /**
     * The feed id comes before the owner uid here, the reverse of the order passed to toObjectId.
     */
    public LikeFeedProto(String feedId, String feedUid, boolean like) {
        super(like);
        this.feedId = feedId;
        this.feedUid = feedUid;
    }

    @Override
    public String getId() {
        // The comment part is an empty string because a feed target has no comment id.
        return UniversalLike.toObjectId(feedUid, feedId, "");
    }

    @Override
    public String getType() {
        return ProtoFlag.ObjectType.FEED.getName();
    }
}
