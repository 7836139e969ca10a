/*
 * Carries a comment post status, the comment it concerns, an origin id, an optional message and
 * two optional extras. setExtData and setUsageType return the event, so they can be chained after
 * either constructor. The id getters read from the comment and tolerate its absence.
 */
package com.netease.gl.compfeed.post.event;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.compfeed.post.anno.CommentPostStatus;
import com.netease.gl.servicefeed.feed.model.Comment;

import java.util.Map;

public class CommentPostStatusEvent {
    public static ChangeQuickRedirect changeQuickRedirect;

    public @CommentPostStatus
    int status;
    /**
     * Null is the default usage type, and isDefaultUsageType tests for it.
     */
    public String usageType = null;
    public String message;
    public Comment data;
    public long fromId;
    public Map<String, Object> extData;

    /**
     * message stays null with this constructor.
     */
    public CommentPostStatusEvent(@CommentPostStatus int status, Comment comment, long fromId) {
        this.status = status;
        this.data = comment;
        this.fromId = fromId;
    }

    public CommentPostStatusEvent(@CommentPostStatus int status, String message, Comment comment, long fromId) {
        this.status = status;
        this.data = comment;
        this.fromId = fromId;
        this.message = message;
    }

    /**
     * The map reference is stored as given, and a later call replaces it.
     */
    public CommentPostStatusEvent setExtData(Map<String, Object> data){
        this.extData = data;
        return this;
    }

    /**
     * Returns null when the event carries no comment. getFeedId and getFeedUid follow the same
     * rule.
     */
    @Nullable
    public String getCommentId() {
        return data == null ? null : data.id;
    }

    @Nullable
    public String getFeedId() {
        return data == null ? null : data.feedId;
    }

    @Nullable
    public String getFeedUid() {
        return data == null ? null : data.feedUid;
    }

    /**
     * Any non-null value, even an empty string, counts as non-default.
     */
    public boolean isDefaultUsageType(){
        return usageType == null;
    }

    public CommentPostStatusEvent setUsageType(String usageType) {
        this.usageType = usageType;
        return this;
    }
}
