package com.netease.httpdns.log;

import android.util.Log;

import com.netease.httpdns.util.S;

/**
 * Debug lines of the DNS flow, written only while the SDK logger is switched on; errors always.
 */
public class DNSLog {
    private static final String TAG = "HttpDns";

    public static void d(String msg) {
        if (S.LOG.showLog()) {
            Log.d(TAG, msg);
        }
    }

    public static void i(String msg) {
        if (S.LOG.showLog()) {
            Log.i(TAG, msg);
        }
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
