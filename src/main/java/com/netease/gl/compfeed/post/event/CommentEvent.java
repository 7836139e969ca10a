/*
 * Holds a comment status change: a status code from EventStatus, the Comment, a source id and an
 * optional message. The id getters return null when no Comment is attached. withExtData and
 * withUsageType set their optional field on this same instance and return it, so calls can be
 * chained after construction.
 */
package com.netease.gl.compfeed.post.event;

import com.netease.gl.servicefeed.feed.model.Comment;

import java.util.Map;

import feedstatus.EventStatus;

public class CommentEvent {
    public int status;
    public Comment data;
    public String message;
    public long fromId;
    public Map<String, Object> extData;
    public String usageType = null;

    public CommentEvent(@EventStatus int status, Comment data, long fromId) {
        this.status = status;
        this.data = data;
        this.fromId = fromId;
    }

    public CommentEvent(@EventStatus int status, String message, Comment data, long fromId) {
        this.status = status;
        this.data = data;
        this.fromId = fromId;
        this.message = message;
    }

    public String getCommentId(){
        return data==null? null:data.id;
    }

    public String getFeedId(){
        return data==null? null:data.feedId;
    }

    public String getFeedUid(){
        return data==null? null:data.feedUid;
    }

    public boolean isUsageTypeNull(){
        return usageType == null;
    }

    public CommentEvent withExtData(Map extData) {
        this.extData = extData;
        return this;
    }

    public CommentEvent withUsageType(String usageType){
        this.usageType = usageType;
        return this;
    }
}
