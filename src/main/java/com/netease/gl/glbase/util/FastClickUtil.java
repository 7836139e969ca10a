package com.netease.gl.glbase.util;

import android.os.SystemClock;

/** Tells a second tap within {@link #MIN_INTERVAL_MS} of the last one, so that it can be ignored. */
public final class FastClickUtil {

    public static final long MIN_INTERVAL_MS = 500;
    private static long sLastClick;

    private FastClickUtil() {
    }

    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = sLastClick != 0 && now - sLastClick < MIN_INTERVAL_MS;
        if (!fast) {
            sLastClick = now;
        }
        return fast;
    }
}
