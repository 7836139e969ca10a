/*
 * Sends a non-empty reason for a failed feed post to the service log SDK as a tracked event,
 * swallowing any exception so logging cannot break the caller.
 */
package com.netease.gl.compfeed.feed.log.loggers;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.xcrash.Util;

/**
 * 发动态失败Logger
 */
public class PostFeedFailLogger {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static void failReason(String reason) {
        // When a Robust patch reports this call as supported, the patched code has already run and
        // this body is skipped.
        if (PatchProxy.proxy(new Object[]{reason}, null, changeQuickRedirect, true, 46629, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            if (!TextUtils.isEmpty(reason)) {
                Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), reason);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
