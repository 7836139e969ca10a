/*
 * Requests comments by timestamp, either directly on a feed or under one comment, with the tier
 * chosen by which constructor is used. packParams adds the time to the parent's parameters. At the
 * comment tier it also adds the constant 1, and it adds the square id when that is non-empty.
 */
package com.netease.gl.servicefeed.feed.proto;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.xcrash.Util;

/**
 * 按时间戳拉取的评论流
 *
 */
public class CommentTimeStreamProto extends CommentStreamProto {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Feed-level stream: tier FEED_COMMENT and no comment id, so the object id is only the uid and
     * the feed id.
     */
    public CommentTimeStreamProto(String feedUid,String feedId, long time, int count,String squareId) {
        super(FEED_COMMENT, count,feedUid, feedId);
        this.time = time;
        this.squareId = squareId;
    }

    public CommentTimeStreamProto(String feedUid,String feedId, String commentId, long time, int count,String squareId) {
        super(COMMENT_COMMENT, count,feedUid, feedId);
        this.commentId = commentId;
        this.time = time;
        this.squareId = squareId;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject to) {
        if (PatchProxy.proxy(new Object[]{to}, this, changeQuickRedirect, false, 105315,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }
        super.packParams(to);
        // Both branches send the time. Only the comment tier also sends the constant 1.
        if (tier == COMMENT_COMMENT) {
            to.addProperty(Util.d(""), time);
            to.addProperty(Util.d(""), 1);
        } else {
            to.addProperty(Util.d(""), time);
        }
        // TextUtils.isEmpty is true for null or empty text, so a missing square id adds no
        // property.
        if (!TextUtils.isEmpty(squareId)) {
            to.addProperty(Util.d(""), squareId);
        }
    }

    private String commentId;
    private long time;
    public String squareId;

    @Override
    public String getCommentId() {
        return commentId;
    }
}
