package com.netease.gl.ui.event.follow;

/**
 * Posted by a follow list when the index letter of its first visible row changes.
 */
public class FollowListSelectedEvent {
    public int type;
    public String letter;

    public FollowListSelectedEvent(int type, String letter) {
        this.type = type;
        this.letter = letter;
    }
}
