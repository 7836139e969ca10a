/*
 * Turns a failed feed-post result into one text reason and sends it to the log service's event
 * tracker. failPostReason is the entry point: it skips null or successful results, asks
 * getFailResultMessage for a description, falls back to code plus message when that gives nothing,
 * and hands a prefixed string to failReason. Each public static method first offers its call to
 * PatchProxy with the shared changeQuickRedirect field, and returns the patch's result instead
 * when that reports isSupported.
 */
package com.netease.gl.servicecc.upload;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicenet.proto.result.GLCommError;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.Util;

public class PostVideoFailLogger {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void failPostReason(GLResult<FeedEntity> result) {
        if (PatchProxy.proxy(new Object[]{result}, null, changeQuickRedirect, true, 88629, new Class[]{GLResult.class}, Void.TYPE).isSupported || result == null) {
            return;
        }
        try {
            // Only a non-null, non-success inner result is logged, so successful or missing
            // results send no event.
            if (result.getResult() == null || result.getResult().isSuccess()) {
                return;
            }
            String message = "";
            // An exception here leaves message empty, so the fallback below still produces a
            // reason.
            try {
                message = getFailResultMessage(result.getResult());
            } catch (Exception unused) {
            }
            if (TextUtils.isEmpty(message)) {
                // Fallback text is the code, a fixed separator, then the server message or
                // nothing; for example code 500 with message "timeout" gives "500", the separator,
                // then "timeout".
                int code = result.getResult().getCode();
                message = !TextUtils.isEmpty(result.getResult().getMessage()) ? result.getResult().getMessage() : "";
                message = String.valueOf(code) + Util.d("") + message;
            }
            // Exceptions from building or sending the reason are printed here and never reach the
            // caller.
            failReason(Util.d("") + message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getFailResultMessage(GLProtoResult gLProtoResult) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{gLProtoResult}, null, changeQuickRedirect, true, 88627, new Class[]{GLProtoResult.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String message = "";
        if (gLProtoResult != null) {
            try {
                // Order of choice for a failure: a common error's throwable text, else its reason
                // enum with a prefix, else the common error's own toString. Without a common error
                // it gives a prefix, the code, a separator and the message.
                if (!gLProtoResult.isSuccess()) {
                    if (gLProtoResult.getCommError() != null) {
                        GLCommError commError = gLProtoResult.getCommError();
                        if (commError.getThrowable() != null) {
                            return commError.getThrowable().toString();
                        }
                        Enum reason = commError.getReason();
                        if (reason != null) {
                            return Util.d("") + reason.toString();
                        }
                        return commError.toString();
                    }
                    int code = gLProtoResult.getCode();
                    if (!TextUtils.isEmpty(gLProtoResult.getMessage())) {
                        message = gLProtoResult.getMessage();
                    }
                    return Util.d("") + (String.valueOf(code) + Util.d("") + message);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Success, null input and exceptions caught above all fall through to an empty string.
        return "";
    }

    public static void failReason(String reason) {
        if (PatchProxy.proxy(new Object[]{reason}, null, changeQuickRedirect, true, 88628, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // A null or empty reason sends nothing.
            if (TextUtils.isEmpty(reason)) {
                return;
            }
            // The event name and attribute key are fixed strings; only the reason varies between
            // events.
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), reason);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
