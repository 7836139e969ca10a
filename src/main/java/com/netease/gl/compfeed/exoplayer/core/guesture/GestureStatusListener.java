package com.netease.gl.compfeed.exoplayer.core.guesture;

/**
 * Told by {@link DefaultGestureView} when a seek drag begins and ends, so the page can hide its
 * own bars meanwhile.
 */
public interface GestureStatusListener {
    void onBegin();

    void onEnd();

    /** Whether the page shows its own progress bar during the drag. */
    boolean isProgressShowing();
}
