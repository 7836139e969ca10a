/*
 * Turns a failed video post result into a readable reason and sends it to the service log SDK as a
 * tracked event. failPostReason unwraps the GLResult and asks getFailResultMessage for a
 * description. If that throws or yields nothing, it falls back to the result code and message,
 * then hands the prefixed text to failReason, which drops empty reasons. Each step catches its own
 * exceptions so logging never disturbs posting.
 */
package com.netease.gl.compfeed.feed.log.loggers;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicenet.proto.result.GLCommError;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.Util;

/*
 * Function：用于统计短视频发布失败原因
 */
public class PostVideoFailLogger {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static void failPostReason(GLResult<FeedEntity> result) {
        if (PatchProxy.proxy(new Object[]{result}, null, changeQuickRedirect, true, 46633, new Class[]{GLResult.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null result carries nothing to report.
        if (result == null) {
            return;
        }
        try {
            // Only a present, unsuccessful proto result is logged; successes and missing inner
            // results are silent.
            if (result.getResult() != null && !result.getResult().isSuccess()) {
                String reason = "";
                try {
                    reason = getFailResultMessage(result.getResult());
                } catch (Exception e) {
                    // 失败时使用下面的错误码和信息
                }
                // Reached when getFailResultMessage threw or returned empty; a null or empty
                // message is replaced by "", so code 404 with no message yields 404 followed by
                // the separator only.
                if (TextUtils.isEmpty(reason)) {
                    reason = result.getResult().getCode() + Util.d("") + (TextUtils.isEmpty(result.getResult().getMessage()) ? "" : result.getResult().getMessage());
                }
                failReason(Util.d("") + reason);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void failReason(String reason) {
        if (PatchProxy.proxy(new Object[]{reason}, null, changeQuickRedirect, true, 46632, new Class[]{String.class}, Void.TYPE).isSupported) {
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

    /**
     * Prefers the transport-level GLCommError: its throwable's toString, else its reason, else the
     * error's own toString. Without one, it joins the result code and message. Returns an empty
     * string for a null or successful result, or if building the text throws.
     */
    public static String getFailResultMessage(GLProtoResult result) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, null, changeQuickRedirect, true, 46631, new Class[]{GLProtoResult.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String reason = "";
        try {
            if (result != null && !result.isSuccess()) {
                if (result.getCommError() != null) {
                    final GLCommError error = result.getCommError();
                    if (error.getThrowable() != null) {
                        reason = error.getThrowable().toString();
                    } else if (error.getReason() != null) {
                        reason = Util.d("") + error.getReason().toString();
                    } else {
                        reason = error.toString();
                    }
                } else {
                    String localMessage = "";
                    int localCode = result.getCode();
                    if (!TextUtils.isEmpty(result.getMessage())) {
                        localMessage = result.getMessage();
                    }
                    // The code is always included even when the message is empty, so the reason is
                    // never blank on this path.
                    localMessage = localCode + Util.d("") + localMessage;
                    reason = Util.d("") + localMessage;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return reason;
    }
}
