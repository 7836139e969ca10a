// Stand-in for the log helper of the environment (text review) SDK, whose own file is not in the tree: it writes
// to the platform log.
package com.netease.environment.regex;

import android.util.Log;

public final class LogUtil2 {

    private LogUtil2() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
