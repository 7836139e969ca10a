package com.netease.gl.servicecc.event;

/**
 * Posted when the user left a live room, with whether it was left by swiping it away.
 */
public class OnExitLiveEvent {
    private final boolean swipeDown;

    public OnExitLiveEvent(boolean swipeDown) {
        this.swipeDown = swipeDown;
    }

    public boolean isSwipeDown() {
        return swipeDown;
    }
}
