/*
 * Sends a like or unlike request for one comment. The object id it gives the base class is built
 * from the feed owner uid, the feed id and the comment id, and the object type is COMMENT.
 */
package com.netease.gl.servicefeed.feed.proto.like;

import com.netease.gl.servicefeed.feed.model.ProtoFlag;
import com.netease.gl.servicefeed.feed.model.UniversalLike;

/**
 * 描述：评论点赞接口
 */
public class LikeCommentProto extends LikeProto {
    private String feedUid;
    private String feedId;
    private String commentId;

    /**
     * Takes the owner uid first, unlike LikeFeedProto, which takes the feed id first.
     */
    public LikeCommentProto(String feedUid, String feedId, String commentId, boolean like) {
        super(like);
        this.feedUid = feedUid;
        this.feedId = feedId;
        this.commentId = commentId;
    }

    @Override
    public String getId() {
        return UniversalLike.toObjectId(feedUid, feedId, commentId);
    }

    @Override
    public String getType() {
        return ProtoFlag.ObjectType.COMMENT.getName();
    }
}
