/*
 * A CountDownTimer whose tick and finish callbacks do nothing. It only records, in static fields
 * shared by every instance, that a countdown was started and when the first one began.
 */
package com.netease.gl.compfeed.widget;

import android.os.CountDownTimer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class VerificationCountDownTimer extends CountDownTimer {
    // Robust 热修复入口
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isCountDownRunning = false;
    public static long countDownStartTime = 0L;


    public VerificationCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public void timerStart(boolean isFirst) {
        if (PatchProxy.proxy(new Object[]{new Byte(isFirst ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 69601, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Passing false keeps the earlier start stamp, so a restarted countdown still measures
        // from the first start.
        if (isFirst) {
            countDownStartTime = System.currentTimeMillis();
        }
        // Nothing in this class sets this flag back to false.
        isCountDownRunning = true;
        start();
    }

    @Override
    public void onTick(long l) {

    }

    @Override
    public void onFinish() {

    }
}
