package com.netease.gl.ui.event.follow;

/**
 * Posted by the followed list when it loads with at least one user; isEverSync tells whether the
 * user info has been synced since the screen opened.
 */
public class HasFollowedEvent {
    public boolean isEverSync;

    public HasFollowedEvent(boolean isEverSync) {
        this.isEverSync = isEverSync;
    }
}
