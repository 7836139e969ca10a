package com.netease.gl.compfeed.feed.event;

import com.netease.gl.servicefeed.feed.model.anno.FeedListFilterType;

/**
 * The filter chosen in the moments list header.
 */
public class FeedMomentFilterEvent {
    public final FeedListFilterType filterType;

    public FeedMomentFilterEvent(FeedListFilterType filterType) {
        this.filterType = filterType;
    }
}
