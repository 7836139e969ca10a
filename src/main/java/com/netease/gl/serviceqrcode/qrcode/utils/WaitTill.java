/*
 * Polls a subclass condition on the Handler of the constructing thread until it holds or a
 * deadline passes. The constructor records the start time and runs the first check at once; while
 * checkIfDone is false and time remains, the task reposts itself after the current interval,
 * ending with onDone on success or onCancel once the maximum wait is exceeded. setInterval changes
 * the delay of later reposts, and both time getters measure from the same start.
 */
package com.netease.gl.serviceqrcode.qrcode.utils;

import android.os.Handler;
import android.os.SystemClock;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class WaitTill {
    public static ChangeQuickRedirect changeQuickRedirect;
    private long mStartTime;
    private long mCheckInterval;
    private long mMaxWaitTime;

    /**
     * Defaults to a 10 ms interval and a 10000 ms maximum wait.
     */
    public WaitTill() {
        this(10);
    }

    public WaitTill(long intervalInMilis) {
        this(intervalInMilis, 10000);
    }

    public WaitTill(long intervalInMilis, long maxWaitTimeInMilis) {

        // new Handler() binds to the current thread's Looper, so the object must be built on a
        // thread that has one, and every check runs there.
        final Handler handler = new Handler();
        // Holder so the task can re-post itself
        final Runnable[] task = {null,};

        mStartTime = SystemClock.elapsedRealtime();
        mCheckInterval = intervalInMilis;
        mMaxWaitTime = maxWaitTimeInMilis;

        task[0] = new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119398, new Class[0], Void.TYPE).isSupported) {
                    return;
                }

                // Example with the defaults: started at 2000, checks run about every 10 ms; a
                // check at exactly 12000 still reposts since 12000 is not less than 12000, and one
                // after 12000 calls onCancel.
                if (checkIfDone())
                    onDone();
                else if (mStartTime + mMaxWaitTime < SystemClock.elapsedRealtime()) {
                    onCancel();
                } else {
                    handler.postDelayed(task[0], mCheckInterval);
                }
            }
        };
        // The first check runs synchronously inside the constructor, so checkIfDone and possibly
        // onDone are called before a subclass constructor body has run.
        task[0].run();
    }

    public abstract boolean checkIfDone();

    public abstract void onDone();

    public void onCancel() {
    }

    public void setInterval(long interval) {
        mCheckInterval = interval;
    }

    public long getPassedTime() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119396, new Class[0], Long.TYPE);
        if (result.isSupported) {
            return (Long) result.result;
        }
        return SystemClock.elapsedRealtime() - mStartTime;
    }

    public long getRemainingTime() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119397, new Class[0], Long.TYPE);
        if (result.isSupported) {
            return (Long) result.result;
        }
        long nowTime = SystemClock.elapsedRealtime();
        long endTime = mStartTime + mMaxWaitTime;
        // Clamped at zero so a wait past its deadline reports 0 rather than a negative value.
        long remain = Math.max(endTime - nowTime, 0l);
        return remain;
    }

}
