/*
 * Holds one pending user-info string and a flag for whether it was sent, and runs a caller's send
 * action on the main thread after a 2-second delay. recordUserInfo stores new info and cancels any
 * armed delay; waitForAck2Seconds arms the shared runnable, which, if the info is still unsent
 * when it fires, clears it, sets the flag and runs the caller's action.
 */
package com.netease.gl.servicelog.log.helper;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class LogUserHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static Handler handler = new Handler(Looper.getMainLooper());
    private static volatile String sUserInfo;
    private static volatile boolean sHadSendUserInfo;
    /**
     * A single shared instance, so each waitForAck2Seconds call replaces the callback attached by
     * the previous one.
     */
    private static InnerRunnable action = new InnerRunnable();

    public static String getUserInfo() {
        return sUserInfo;
    }

    public static boolean hasFinishSendUserInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 115315, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // True only in the state run() leaves behind, with info cleared and the flag set; right
        // after recordUserInfo the flag is false, so this returns false.
        return (!TextUtils.isEmpty(sUserInfo) || !sHadSendUserInfo) ? false : true;
    }

    public static void recordUserInfo(String userInfo) {
        if (PatchProxy.proxy(new Object[]{userInfo}, null, changeQuickRedirect, true, 115313, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Cancels a pending delayed run and drops its callback, so the new info starts with
        // nothing armed.
        handler.removeCallbacks(action);
        action.detach();
        sUserInfo = userInfo;
        sHadSendUserInfo = false;
    }

    public static boolean shouldSendUserInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 115314, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return (TextUtils.isEmpty(sUserInfo) || sHadSendUserInfo) ? false : true;
    }

    public static void waitForAck2Seconds(Runnable runnable) {
        if (PatchProxy.proxy(new Object[]{runnable}, null, changeQuickRedirect, true, 115316, new Class[]{Runnable.class}, Void.TYPE).isSupported) {
            return;
        }
        action.attach(runnable);
        handler.postDelayed(action, 2000);
    }

    public static class InnerRunnable implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Runnable action;

        private InnerRunnable() {
        }

        public void attach(Runnable innerAction) {
            this.action = innerAction;
        }

        public void detach() {
            this.action = null;
        }

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115317, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Skips everything, including the callback, if the info was cleared, set empty or
            // already marked sent.
            if (!LogUserHelper.shouldSendUserInfo()) {
                return;
            }
            // The state flips before the callback runs, so inside it shouldSendUserInfo is false
            // and hasFinishSendUserInfo is true.
            LogUserHelper.sUserInfo = null;
            LogUserHelper.sHadSendUserInfo = true;
            if (this.action != null) {
                this.action.run();
            }
        }
    }
}
