package com.netease.urs.utils;

import android.util.Log;

import com.netease.android.extension.func.NFunc0R;

/**
 * The login SDK's log: d/i/w only while debug is on, ih (lines worth keeping, such as timings) and
 * e always.
 */
public class LogcatUtils {
    private static final String TAG = "URS";
    private static volatile boolean debug = false;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void d(String msg) {
        if (debug) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    /**
     * The message is built only when it is written.
     */
    public static void d(NFunc0R<String> msg) {
        if (debug && msg != null) {
            Log.d(TAG, String.valueOf(msg.call()));
        }
    }

    public static void i(String msg) {
        if (debug) {
            Log.i(TAG, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (debug) {
            Log.i(TAG, tag + ": " + msg);
        }
    }

    public static void ih(String tag, String msg) {
        Log.i(TAG, tag + ": " + msg);
    }

    public static void w(String tag, String msg) {
        if (debug) {
            Log.w(TAG, tag + ": " + msg);
        }
    }

    public static void w(String tag, String msg, Throwable e) {
        if (debug) {
            Log.w(TAG, tag + ": " + msg, e);
        }
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String msg, Throwable e) {
        Log.e(TAG, String.valueOf(msg), e);
    }

    public static void e(String tag, String msg) {
        Log.e(TAG, tag + ": " + msg);
    }

    public static void e(String tag, String msg, Throwable e) {
        Log.e(TAG, tag + ": " + msg, e);
    }
}
