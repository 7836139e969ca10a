// Stand-in for the Hmcp cloud-gaming SDK (com.privilin.hmcp), which no registry serves: its log helper, which
// writes to the platform log.
package com.privilin.hmcp.utils;

import android.util.Log;

public final class LogUtils {

    private LogUtils() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
