// Stand-in for the RedBook (Xiaohongshu) share SDK, which no registry serves. The RedBook app is never there:
// registering succeeds, and each share gets a session id and ends, on the main thread, in the callback's
// onError2 with the "not installed" code (-20100001).
package com.xingin.xhssharesdk.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xingin.xhssharesdk.callback.XhsShareCallback;
import com.xingin.xhssharesdk.callback.XhsShareRegisterCallback;
import com.xingin.xhssharesdk.model.config.XhsShareGlobalConfig;
import com.xingin.xhssharesdk.model.sharedata.XhsNote;

import java.util.UUID;

public class XhsShareSdk {
    private static final int ERROR_NOT_INSTALLED = -20100001;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static XhsShareCallback shareCallback;

    public static void registerApp(Context context, String appKey, XhsShareGlobalConfig config, XhsShareRegisterCallback callback) {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public static void setShareCallback(XhsShareCallback callback) {
        shareCallback = callback;
    }

    public static String shareNote(Context context, XhsNote note) {
        String sessionId = UUID.randomUUID().toString();
        MAIN.post(() -> {
            XhsShareCallback callback = shareCallback;
            if (callback != null) {
                callback.onError2(sessionId, ERROR_NOT_INSTALLED, ERROR_NOT_INSTALLED, "RedBook is not installed", null);
            }
        });
        return sessionId;
    }
}
