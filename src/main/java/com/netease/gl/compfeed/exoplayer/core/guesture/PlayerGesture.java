/*
 * Callbacks that gesture handling uses to ask the player for its duration, position and prepared
 * state, and to pass on taps, long presses and progress changes; the seek-gesture start, update
 * and end hooks do nothing unless overridden.
 */
package com.netease.gl.compfeed.exoplayer.core.guesture;

import android.view.MotionEvent;

public interface PlayerGesture {
    long getDuration();

    void handleLongPress();

    boolean isVideoPrepare();

    void onContinueEvent();

    long getPosition();

    void handleModifyProgress(long progress);

    boolean handleDoubleTap(MotionEvent motionEvent);

    default void onSeekGestureStart() { }

    default void onSeekGestureUpdate(long progress, long duration) { }

    default void onSeekGestureEnd(long progress, long duration) { }

    boolean handleSingleTapUp(MotionEvent motionEvent);
}
