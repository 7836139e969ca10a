package com.netease.gl.serviceuser.event;

/**
 * Posted when a sync of the user's info ended, with the kind of sync.
 */
public class SyncInfoEvent {
    public final int type;

    public SyncInfoEvent(int type) {
        this.type = type;
    }
}
