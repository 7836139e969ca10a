/*
 * On API levels 24 and 25 only, uses reflection to install a callback on a Handler held inside a
 * Toast, so a Throwable raised while that Handler handles a message is logged rather than
 * propagated. GLToast and ToastCompat call fix on each new toast before it is shown.
 */
package com.netease.gl.glidentify.toast;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.netease.gl.glidentify.video.utils.DLog;
import com.netease.xcrash.Util;

import java.lang.reflect.Field;

public class ToastNmr1Fix {
    public static boolean checkIfNeed() {
        return Build.VERSION.SDK_INT == 25 || Build.VERSION.SDK_INT == 24;
    }

    public static void fix(Toast toast) {
        if (!checkIfNeed()) {
            // 直接跳过修复
            return;
        }
        try {
            Field innerField = Toast.class.getDeclaredField(Util.d(""));
            innerField.setAccessible(true);
            Object inner = innerField.get(toast);
            // A null object anywhere along the chain skips the rest, and a reflection failure
            // lands in the catch and is only logged.
            if (inner != null) {
                Field handlerField = Class.forName(Util.d("")).getDeclaredField(Util.d(""));
                handlerField.setAccessible(true);
                Object handler = handlerField.get(inner);
                if (handler != null) {
                    // Wrap the handler so exceptions while handling messages are swallowed
                    Field callbackField = Handler.class.getDeclaredField(Util.d(""));
                    callbackField.setAccessible(true);
                    // Handler.dispatchMessage consults this callback before the Handler's own
                    // handleMessage, so every message now passes through the wrapper.
                    callbackField.set(handler, new InternalHandlerCallback((Handler) handler));
                }
            }
        } catch (final Throwable t) {
            DLog.e(ToastNmr1Fix.class.getSimpleName(), Util.d(""), t);
        }
    }

    public static class InternalHandlerCallback implements Handler.Callback {
        private final Handler mHandler;

        public InternalHandlerCallback(Handler h) {
            mHandler = h;
        }

        @Override
        public boolean handleMessage(Message msg) {
            try {
                mHandler.handleMessage(msg);
            } catch (Throwable t) {
                DLog.e(getClass().getSimpleName(), Util.d(""), t);
            }
            // Returning true stops dispatchMessage from calling handleMessage a second time.
            return true;
        }
    }
}
