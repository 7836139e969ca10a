/*
 * Debug logger that writes to Logcat under the tag DFS only after enable() has been called;
 * logging cannot be switched off again.
 */
package com.netease.epay.brick.dfs;

import android.util.Log;

/**
 * Log工具类
 */
public final class DFSLog {
    private static final String TAG = "DFS";
    private static boolean enable = false;
    private DFSLog() {}

    public static void enable() {
        enable = true;
    }

    public static void print(Object obj) {
        if (enable) {
            // A null argument is logged as the text "<null>" instead of throwing.
            Log.d(TAG, (obj == null ? "<null>" : obj).toString());
        }
    }
}
