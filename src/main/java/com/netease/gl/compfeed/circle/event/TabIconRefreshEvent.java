/*
 * Event object pairing a @HomeTabId string with a refresh flag for that tab's icon.
 */
package com.netease.gl.compfeed.circle.event;

import com.netease.gl.service.sdk.base.event.tab.HomeTabId;

public class TabIconRefreshEvent {

    @HomeTabId
    public String homeTabId;
    public boolean refresh;

    public TabIconRefreshEvent(boolean refresh, @HomeTabId String homeTabId) {
        this.refresh = refresh;
        this.homeTabId = homeTabId;
    }
}
