package com.netease.gl.ui.event.follow;

/**
 * Posted by a follow list once its sessions are loaded, with the index letters they hold.
 */
public class FollowTabLoadedEvent {
    public int type;
    public String[] letters;

    public FollowTabLoadedEvent(int type, String[] letters) {
        this.type = type;
        this.letters = letters;
    }
}
