package com.netease.gl.compfeed.feed.event;

import com.netease.gl.service.base.base.ui.GLFragment;

/**
 * The group rank shown by {@link #glFragment} was updated on {@link #updateDate}.
 */
public class RecentGroupRankUpdateEvent {
    public final String updateDate;
    public final GLFragment glFragment;

    public RecentGroupRankUpdateEvent(String updateDate, GLFragment glFragment) {
        this.updateDate = updateDate;
        this.glFragment = glFragment;
    }
}
