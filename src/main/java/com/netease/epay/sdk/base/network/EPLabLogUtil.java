package com.netease.epay.sdk.base.network;

import com.netease.epay.sdk.base.util.LogUtil;

/**
 * The SDK's event log of requests: one line for each stage of a request with its outcome.
 */
public final class EPLabLogUtil {
    private static final String TAG = "EPLab";

    private EPLabLogUtil() {
    }

    public static void logEvent(String event, String stage, Object extra, String code, String message) {
        LogUtil.i(TAG, "%s %s %s code=%s msg=%s", event, stage, extra, code, message);
    }
}
