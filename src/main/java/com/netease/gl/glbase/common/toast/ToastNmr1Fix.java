/*
 * Guards toasts on API 24 and 25 by replacing the callback of the handler held inside the toast's
 * internal object with InternalHandlerCallback. fix reaches that handler through three private
 * fields by reflection: one on Toast, one on a class loaded by name, and the Handler's callback
 * field, all named through Util.decode. It stops without changes if either object along the way is
 * null. Any reflection failure is logged and leaves the toast as it was.
 */
package com.netease.gl.glbase.common.toast;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

import java.lang.reflect.Field;

/**
 * On Android 7.x wraps the toast's internal handler so that exceptions thrown
 * while handling its messages are logged instead of crashing the app.
 */
public class ToastNmr1Fix {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * True only for API 24 and 25; fix does nothing on other versions.
     */
    public static boolean checkIfNeed() {
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1 ||
                Build.VERSION.SDK_INT == Build.VERSION_CODES.N;
    }

    public static void fix(Toast toast) {
        if (PatchProxy.proxy(new Object[]{toast}, null, changeQuickRedirect, true, 73101,
                new Class[]{Toast.class}, void.class).isSupported) {
            return;
        }
        if (checkIfNeed()) {
            try {
                Field mTN;
                mTN = Toast.class.getDeclaredField(Util.decode(""));
                mTN.setAccessible(true);
                // A null value means there is no internal object to patch, so the toast is left
                // untouched.
                Object mTNObject = mTN.get(toast);
                if (mTNObject != null) {
                    Field mHandler = Class.forName(Util.decode("")).getDeclaredField(Util.decode(""));
                    mHandler.setAccessible(true);
                    Object mHandlerObject = mHandler.get(mTNObject);
                    if (mHandlerObject != null) {
                        Field mCallback = Handler.class.getDeclaredField(Util.decode(""));
                        mCallback.setAccessible(true);
                        // Handler.dispatchMessage checks its callback before handleMessage for
                        // messages without a Runnable, so setting the callback sends those
                        // messages through the try/catch below.
                        mCallback.set(mHandlerObject, new InternalHandlerCallback((Handler) mHandlerObject));
                    }
                }
            } catch (Throwable e) {
                // Catching Throwable keeps a missing field or a changed class from breaking toast
                // creation; the toast then simply stays unwrapped.
                Log.e(ToastNmr1Fix.class.getSimpleName(), Util.decode(""), e);
            }
        }
    }

    public static class InternalHandlerCallback implements Handler.Callback {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * The same handler whose callback this object becomes.
         */
        private final Handler mHandler;

        public InternalHandlerCallback(Handler mHandler) {
            this.mHandler = mHandler;
        }

        @Override
        public boolean handleMessage(Message msg) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 73102,
                    new Class[]{Message.class}, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            try {
                // Calls the handler's handleMessage directly; going through dispatchMessage would
                // reach this callback again and recurse.
                mHandler.handleMessage(msg);
            } catch (Throwable e) {
                Log.e(getClass().getSimpleName(), Util.decode(""), e);
            }
            // Returning true tells dispatchMessage the message is handled, so the handler does not
            // run handleMessage a second time.
            return true;
        }
    }

}
