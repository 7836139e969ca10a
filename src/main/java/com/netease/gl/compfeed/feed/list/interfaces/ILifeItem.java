package com.netease.gl.compfeed.feed.list.interfaces;

/**
 * A list item told by {@code MediaScrollListener} when it is attached, detached, recycled and when the list
 * scrolls.
 */
public interface ILifeItem {
    void onViewAttach();

    void onViewDetach();

    void onViewRecycled();

    void onScrollStatus(boolean isScrolling);
}
