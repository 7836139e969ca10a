package com.netease.gl.compfeed.feed.list;

import com.netease.gl.glbase.util.EventBusHelper;

import feedevent.FeedListEvent;

/**
 * Tells the feed lists whether their floating header tip may show, through the lists' own
 * {@link FeedListEvent}: type 2 hides the tip, any other type shows it. The home tabs hide it on
 * each tab switch.
 */
public final class FeedListCoordinator {
    public static final int TYPE_SHOW_HEADER = 1;
    public static final int TYPE_HIDE_HEADER = 2;

    private FeedListCoordinator() {
    }

    public static void setHeaderVisible(boolean visible) {
        EventBusHelper.post(new FeedListEvent(visible ? TYPE_SHOW_HEADER : TYPE_HIDE_HEADER));
    }
}
