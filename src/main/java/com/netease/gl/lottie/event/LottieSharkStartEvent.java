package com.netease.gl.lottie.event;

/**
 * Posted when an animation starts shaking the message list; older animations then stop.
 */
public class LottieSharkStartEvent {
    /** The hash code id of the animation's view. */
    public final int id;
    /** When the animation first started. */
    public final long time;

    public LottieSharkStartEvent(int id, long time) {
        this.id = id;
        this.time = time;
    }
}
