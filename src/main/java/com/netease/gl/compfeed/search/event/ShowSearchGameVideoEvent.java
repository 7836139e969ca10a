/*
 * Event payload carrying one show or hide flag, set only through the constructor.
 */
package com.netease.gl.compfeed.search.event;

public class ShowSearchGameVideoEvent {
    public boolean isShow;

    public ShowSearchGameVideoEvent(boolean isShow) {
        this.isShow = isShow;
    }
}
