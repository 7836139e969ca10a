package com.netease.gl.compfeed.feed.event;

/**
 * A new sort order {@link #type} for the feed list fragment whose hash code is {@link #id}.
 */
public class FeedOrderEvent {
    public final int type;
    public final int id;

    public FeedOrderEvent(int type, int id) {
        this.type = type;
        this.id = id;
    }
}
