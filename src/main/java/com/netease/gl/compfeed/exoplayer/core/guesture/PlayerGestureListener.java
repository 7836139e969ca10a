package com.netease.gl.compfeed.exoplayer.core.guesture;

import android.view.MotionEvent;

/**
 * The video page's side of {@link DefaultGestureView}: every touch, taps, and the seek drag's
 * reads and result.
 */
public interface PlayerGestureListener {
    boolean onTouch(MotionEvent event);

    boolean onSingleTap(MotionEvent event);

    void onCoverShown();

    void onProgressUpdated(long current, long max);

    void onBufferUpdated(long current, long duration);

    void onVideoRemoved();

    /** A volume drag; direction above 0 raises the volume. */
    void onVolumeAdjusted(int direction);

    void onGestureEnd();

    boolean isGestureEnabled();

    long getDuration();

    long getPosition();

    void seekTo(long position);
}
