/*
 * Thin wrappers over Android's Log. Every error and info call is sent through one tag builder that
 * adds a fixed prefix.
 */
package com.netease.epay.brick.rcollect.utils;

import android.text.TextUtils;
import android.util.Log;

public class LogUtil {
    private static final String TAG = "Self-Check";

    public static void e(String tag, String msg, Throwable throwable) {
        Log.e(tag(tag), msg, throwable);
    }

    public static void e(String msg, Throwable throwable) {
        e(null, msg, throwable);
    }

    public static void e(Throwable throwable) {
        // The message comes from the throwable and can be null.
        e(null, throwable.getMessage(), throwable);
    }

    public static void i(String msg) {
        i(null, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag(tag), msg);
    }

    private static String tag(String customTag) {
        // A null or empty tag gives "Self-Check". A tag such as "net" gives "Self-Check_net".
        if (TextUtils.isEmpty(customTag))
            return TAG;
        return TAG + "_" + customTag;
    }
}
