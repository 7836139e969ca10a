package com.netease.android.extension.error;

import android.os.Build;

import androidx.annotation.RequiresApi;

/**
 * SDK启动阶段错误，跟在启动阶段定义的SDKException的影响一致，都会导致SDK初始化失败，但能避免宿主崩溃
 * Exception when SDK start. the influence caused by the types are the same as {@link SDKException}, that is, causing SDK init failed, but can avoid host crash.
 */
public class SDKStartFailException extends SDKRuntimeException {
    /**
     * This is unchecked because it extends SDKRuntimeException. Catching SDKException does not
     * catch it, although its effect is described as the same.
     */
    public SDKStartFailException() {
        super();
    }

    public SDKStartFailException(String message) {
        super(message);
    }

    public SDKStartFailException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * This constructor needs API level N (24) or higher.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public SDKStartFailException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }

    public SDKStartFailException(Throwable cause) {
        super(cause);
    }
}
