package com.netease.gl.compfeed.feed.bean;

/**
 * An action asked of the feed detail page: {@link #type} 1 opens the comment dialog, 2 opens it with
 * the input shown.
 */
public class FeedDetailAction {
    public final int type;

    public FeedDetailAction(int type) {
        this.type = type;
    }
}
