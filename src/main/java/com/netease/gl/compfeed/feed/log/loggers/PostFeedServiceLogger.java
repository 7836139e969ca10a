/*
 * Records one non-empty step of the feed posting process as a tracked event through the service
 * log SDK, catching any exception so a logging problem never reaches the posting code.
 */
package com.netease.gl.compfeed.feed.log.loggers;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.xcrash.Util;

/**
 * 发布动态过程 - 日志
 */
public class PostFeedServiceLogger {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static void logStep(String step) {
        // A supported Robust patch result means the patched version handled the call, so the
        // original body must not run.
        if (PatchProxy.proxy(new Object[]{step}, null, changeQuickRedirect, true, 46630, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            if (!TextUtils.isEmpty(step)) {
                Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), step);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
