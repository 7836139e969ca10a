package com.netease.gl.compfeed.feed.event;

import java.util.List;

/**
 * The tags of feed {@link #feedId} changed.
 */
public class UpdateTagListEvent {
    public final String feedId;
    public final List<String> tagList;

    public UpdateTagListEvent(String feedId, List<String> tagList) {
        this.feedId = feedId;
        this.tagList = tagList;
    }
}
