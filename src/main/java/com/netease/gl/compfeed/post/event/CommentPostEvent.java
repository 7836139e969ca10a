package com.netease.gl.compfeed.post.event;

import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.model.Comment;

import java.util.Map;

/**
 * 发表评论: FeedPostService 收到后启动评论发送任务.
 */
public class CommentPostEvent {

    public Comment data;

    public FeedEntity feedEntity;

    /** 发起页面的标识, 发送结果按它回到该页面. */
    public long pageId;

    public String squareId;

    public String usageType;

    public Map<String, Object> extData;

    public CommentPostEvent(Comment data, FeedEntity feedEntity, int pageId, String squareId) {
        this(data, feedEntity, (long) pageId, squareId);
    }

    public CommentPostEvent(Comment data, FeedEntity feedEntity, long pageId, String squareId) {
        this.data = data;
        this.feedEntity = feedEntity;
        this.pageId = pageId;
        this.squareId = squareId;
    }

    public CommentPostEvent setUsageType(String usageType) {
        this.usageType = usageType;
        return this;
    }

    public CommentPostEvent setExtData(Map<String, Object> extData) {
        this.extData = extData;
        return this;
    }
}
