package com.netease.ps.widget;

import android.util.Log;

public class Logging {
    private static final String TAG = "ps.widget";

    public static void logStackTrace(Throwable e) {
        Log.e(TAG, Log.getStackTraceString(e));
    }
}
