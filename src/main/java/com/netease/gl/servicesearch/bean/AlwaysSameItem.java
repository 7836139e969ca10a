package com.netease.gl.servicesearch.bean;

/**
 * Matches every other item, even null, so it is never reported as changed or replaced.
 */
public class AlwaysSameItem implements feed.FeedItem{
    @Override
    public int getViewType() {
        return getType();
    }

    @Override
    public int getType() {
        return 0x4D01;
    }

    @Override
    public boolean isContentSame(feed.FeedItem newItem) {
        return true;
    }

    @Override
    public boolean isIdSame(feed.FeedItem newItem) {
        return true;
    }

    @Override
    public void replace(feed.FeedItem newItem) {

    }
}
