/*
 * Passes every tap to a click tracker, then forwards it to the wrapped listener only if more than
 * 500 ms have passed since the last forwarded tap.
 */
package com.netease.epay.sdk.base.view.listener;

import android.view.View;

import com.netease.epay.sdk.base.util.ExceptionUtil;

import tracking.ViewClickTracker;

public class OnFastMultiClickListener implements View.OnClickListener {

    public static final  int            MIN_CLICK_DELAY_TIME = 500;
    private              long           lastClickTime        = 0;
    private              View.OnClickListener listener;

    public OnFastMultiClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        ViewClickTracker.recordClick(v);
        long currentTime = System.currentTimeMillis();
        // Strict comparison: after a click accepted at 1000, a click at 1500 is dropped and one at
        // 1501 passes.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            // Only accepted clicks move the window, so dropped ones don't extend it.
            lastClickTime = currentTime;
            if (listener != null)
                listener.onClick(v);
        } else {
            // Stays null if reading the context's class name throws.
            String ps = null;
            try {
                ps = "click too fast:" + v.getContext().getClass().getName();
            } catch (Exception ignore) {
            }
            // Clicks within the delay window are dropped and reported
            ExceptionUtil.uploadSentry("EP01G1", ps);
        }
    }
}
