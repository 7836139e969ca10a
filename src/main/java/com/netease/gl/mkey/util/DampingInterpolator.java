package com.netease.gl.mkey.util;

import android.view.animation.Interpolator;

/**
 * Runs from 0 to 1 with a wobble of repeatTimes swings around the straight ramp; each swing is at
 * most scale high and dies out towards the end.
 */
public class DampingInterpolator implements Interpolator {
    private final int repeatTimes;
    private final float scale;

    public DampingInterpolator() {
        this(2, 0.1f);
    }

    public DampingInterpolator(int repeatTimes, float scale) {
        this.repeatTimes = repeatTimes;
        this.scale = scale;
    }

    @Override
    public float getInterpolation(float input) {
        return (float) (input + scale * Math.sin(2 * Math.PI * repeatTimes * input) * (1 - input));
    }
}
