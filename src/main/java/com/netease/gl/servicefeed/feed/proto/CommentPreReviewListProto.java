/*
 * Requests the comments of one feed that are still under review, and flags each returned comment
 * as reviewing. It reuses the reply parsing of CommentStreamProto but sends only the feed id.
 * getCommentId returns an empty string.
 */
package com.netease.gl.servicefeed.feed.proto;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.servicefeed.feed.model.Comment;
import com.netease.xcrash.Util;

public class CommentPreReviewListProto extends CommentStreamProto {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CommentPreReviewListProto(String feedId){
        super();
        this.feedId = feedId;
    }

    @Override
    public void packParams(JsonObject to) {
        if (PatchProxy.proxy(new Object[]{to}, this, changeQuickRedirect, false, 105309,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }
        // super.packParams is not called, so tier, count and the object id are not sent. Only the
        // feed id goes out.
        to.addProperty(Util.d(""), feedId);
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void unpackResults(JsonObject from) {
        if (PatchProxy.proxy(new Object[]{from}, this, changeQuickRedirect, false, 105310,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }
        super.unpackResults(from);
        // Runs after the parent has filled commentList. Null entries are skipped, and a missing or
        // empty list leaves nothing to flag.
        if (!CollectionUtil.isEmpty(commentList)) {
            for (Comment comment : commentList) {
                if (comment != null){
                    comment.reviewing = true;  //标记审核中
                }
            }
        }
    }

    @Override
    public String getCommentId() {
        return "";
    }
}
