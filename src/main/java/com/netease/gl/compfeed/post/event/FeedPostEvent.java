/*
 * Wraps a feed draft to be posted, optionally with a square id. fromRetry ends up false with every
 * constructor, because the boolean argument is not used.
 */
package com.netease.gl.compfeed.post.event;

import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity;

public class FeedPostEvent {

    public FeedDraftEntity feedDraftEntity;

    public boolean fromRetry;

    public String squareId = null;

    /**
     * This delegates with false, so squareId stays null.
     */
    public FeedPostEvent(FeedDraftEntity feedDraftEntity) {
        this(feedDraftEntity, false);
    }

    /**
     * fromRetry keeps its default of false here.
     */
    public FeedPostEvent(FeedDraftEntity feedDraftEntity, String squareId) {
        this.feedDraftEntity = feedDraftEntity;
        this.squareId = squareId;
    }

    public FeedPostEvent(FeedDraftEntity feedDraftEntity, boolean formRetry) {
        this.feedDraftEntity = feedDraftEntity;
        this.fromRetry = false; // 暂不启用
    }
}
