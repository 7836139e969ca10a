package com.netease.gl.compfeed.feed.event;

/**
 * The comment audio player stopped; {@link #isFromUser} as the stop call gave it.
 */
public class CommentAudioStopedEvent {
    public final boolean isFromUser;

    public CommentAudioStopedEvent(boolean isFromUser) {
        this.isFromUser = isFromUser;
    }
}
