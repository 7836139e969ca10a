/*
 * Lists the users who liked one comment. The id sent is the feed id and the comment id joined by a
 * fixed separator, with the COMMENT type.
 */
package com.netease.gl.servicefeed.feed.proto.like;

import com.netease.gl.servicefeed.feed.model.ProtoFlag;
import com.netease.xcrash.Util;

/**
 * 描述：拉取点赞某评论的用户列表信息接口
 */
public class LikeToStreamCommentProto extends LikeToStreamProto {
    private long feedId;
    private long commentId;

    public LikeToStreamCommentProto(long feedId, long commentId, long maxTime, long minTime, int count) {
        super(maxTime, minTime, count);
        this.feedId = feedId;
        this.commentId = commentId;
    }

    @Override
    public String getId() {
        // Both longs become decimal text around the separator; for example, feed 12 and comment 34
        // give "12", then the separator, then "34".
        return feedId + Util.d("0g==\n") + commentId;
    }

    @Override
    public String getType() {
        return ProtoFlag.ObjectType.COMMENT.getName();
    }
}
