package com.netease.gl.compfeed.feed.event;

/**
 * The user marked feed {@link #feedId} as not of interest, for the reason {@link #reason}.
 */
public class NotInterestFeedEvent {
    public final String feedId;
    public final String reason;
    public final String uid;

    public NotInterestFeedEvent(String feedId, String reason, String uid) {
        this.feedId = feedId;
        this.reason = reason;
        this.uid = uid;
    }
}
