package com.netease.gl.compfeed.exoplayer.core.guesture;

/**
 * A long press anywhere on the full-screen player: start when the press is recognised, end when
 * the finger lifts.
 */
public abstract class FullScreenLongPressListener {
    public void onLongPressStart() {
    }

    public void onLongPressEnd() {
    }
}
