package com.netease.gl.compfeed.feed.event;

import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;

/**
 * In the list whose hash code is {@link #key}, the feed {@link #prePostFeedId} (posted, under review) is
 * to be replaced by {@link #feedEntity}.
 */
public class RefreshReviewFeedEvent {
    public final int key;
    public final String prePostFeedId;
    public final FeedEntity feedEntity;

    public RefreshReviewFeedEvent(int key, String prePostFeedId, FeedEntity feedEntity) {
        this.key = key;
        this.prePostFeedId = prePostFeedId;
        this.feedEntity = feedEntity;
    }
}
