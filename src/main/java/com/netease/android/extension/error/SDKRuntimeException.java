/*
 * Unchecked base exception for SDK failures, with one constructor for each RuntimeException form
 * so callers can throw it without declaring it.
 */
package com.netease.android.extension.error;

import android.os.Build;

import androidx.annotation.RequiresApi;

/**
 * SDK内部运行时错误，该类错误直接导致宿主崩溃
 * SDK exception in runtime. This type of exception will cause the host crash.
 */
public class SDKRuntimeException extends RuntimeException {
    public SDKRuntimeException() {
        super();
    }

    public SDKRuntimeException(String message) {
        super(message);
    }

    public SDKRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * The form with suppression and writable stack trace needs API 24 (Android N), as the
     * annotation states.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public SDKRuntimeException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }

    public SDKRuntimeException(Throwable cause) {
        super(cause);
    }
}
