package com.netease.gl.compfeed.feed.event;

/**
 * Feed {@link #feedId} was silenced or deleted by an admin.
 */
public class SilenceOrDeleteFeedEvent {
    public final String feedId;
    public final String content;
    public final String uid;

    public SilenceOrDeleteFeedEvent(String feedId, String content, String uid) {
        this.feedId = feedId;
        this.content = content;
        this.uid = uid;
    }
}
