/*
 * Debounces taps with one shared static timestamp: isFastClick reports whether less than
 * MIN_DELAY_TIME milliseconds have passed since its previous call.
 */
package com.netease.gl.glbase.util;

import android.os.SystemClock;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class Utils {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static long lastClickTime;
    private static int MIN_DELAY_TIME = 500;

    public static boolean isFastClick() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 74807, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        long time = SystemClock.elapsedRealtime();
        boolean flag = (time - lastClickTime) < MIN_DELAY_TIME;
        // Stamped on every call, even a rejected one, so calls at 1000, 1300 and 1900 ms return
        // false, true, false.
        lastClickTime = time;
        return flag;
    }

}
