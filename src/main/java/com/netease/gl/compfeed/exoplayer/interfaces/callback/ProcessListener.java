package com.netease.gl.compfeed.exoplayer.interfaces.callback;

/** Told the duration and the play and buffer positions of a cover's video; each is optional. */
public interface ProcessListener {
    default void onDuration(long duration) {
    }

    default void onCurrentPosition(long position) {
    }

    default void onBufferPosition(long position) {
    }
}
