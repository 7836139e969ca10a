/*
 * Shows toast messages centred on screen, from a string resource or a text, with a short or given
 * duration. Nothing is shown for a null context, an empty message, or while the current biz type
 * is -2 or lower.
 */
package com.netease.epay.sdk.base.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.netease.epay.sdk.base.core.CoreData;
import com.netease.epay.sdk.base.error.ErrorCodeUtil;

/**
 * Toast工具类, 居中显示toast信息
 */
public class ToastUtil {

    public static void show(Context context, int resid) {
        show(context, resid, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, int resid, int duration) {
        // A resource id of 0 is treated as no message.
        if (context == null || resid == 0) {
            return;
        }
        // CoreData.biz is dereferenced here, so it must be set before any toast is shown.
        if (CoreData.biz.type() <= -2) {
            return;
        }
        Toast toast = Toast.makeText(context, resid, duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void show(Context context, String message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, String message, int duration) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        if (CoreData.biz.type() <= -2) {
            return;
        }
        // Text messages pass through ErrorCodeUtil.eraseGuideLink before display; resource
        // messages do not.
        message = ErrorCodeUtil.eraseGuideLink(message);
        // Uses the application context for text toasts, while resource toasts use the given
        // context.
        Toast toast = Toast.makeText(context.getApplicationContext(), message, duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
