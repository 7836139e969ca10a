package com.netease.gl.compfeed.feed.event;

/**
 * The cover image of feed {@link #getFeedId()} failed to load.
 */
public class FeedImageLoadErrorEvent {
    private final String feedId;

    public FeedImageLoadErrorEvent(String feedId) {
        this.feedId = feedId;
    }

    public String getFeedId() {
        return feedId;
    }
}
