package com.netease.android.extension.error;

import android.os.Build;

import androidx.annotation.RequiresApi;

/**
 * SDK错误。该类错误往往不会引起宿主崩溃
 * SDK exception. Base exception type for SDK. This type of exception will cause error, but it may cause host crash.
 */
public class SDKException extends Exception {
    /**
     * This is a checked exception. SDKProcessorInterruptedException and SDKRuntimeException do not
     * extend it, so catching it misses them.
     */
    public SDKException() {
        super();
    }

    public SDKException(String message) {
        super(message);
    }

    public SDKException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * This constructor needs API level N (24). On older devices, use the other constructors.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public SDKException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }

    public SDKException(Throwable cause) {
        super(cause);
    }
}
