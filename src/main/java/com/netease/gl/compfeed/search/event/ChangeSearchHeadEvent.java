/*
 * Event payload with two booleans, isDark and releaseHead; the one-argument constructor sets only
 * isDark and leaves releaseHead false.
 */
package com.netease.gl.compfeed.search.event;

public class ChangeSearchHeadEvent {
    public boolean releaseHead = false;
    public boolean isDark = false;

    public ChangeSearchHeadEvent(boolean isDark) {
        this.isDark = isDark;
    }

    public ChangeSearchHeadEvent(boolean isDark, boolean releaseHead) {
        this.isDark = isDark;
        this.releaseHead = releaseHead;
    }
}
