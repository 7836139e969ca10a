/*
 * Event object carrying the id of a home tab, restricted by @HomeTabId.
 */
package com.netease.gl.compfeed.circle.event;

import com.netease.gl.service.sdk.base.event.tab.HomeTabId;

public class HomeFragmentTabChangedEvent {

    @HomeTabId
    public String homeTabId;

    public HomeFragmentTabChangedEvent(@HomeTabId String homeTabId) {
        this.homeTabId = homeTabId;
    }
}
