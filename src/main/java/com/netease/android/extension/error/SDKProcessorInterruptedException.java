package com.netease.android.extension.error;

import android.os.Build;

import androidx.annotation.RequiresApi;

/**
 * SDK执行器因为意外中断而异常，会导致SDK的事物长期挂起，SDK不可用。该类错误会导致SDK停止工作，但不会导致宿主崩溃
 * SDK processor interrupted. the unhandled tasks may be stuck until the processor is dead. This type of exception cause SDK stop working and may cause host crash.
 */
public class SDKProcessorInterruptedException extends Exception {
    /**
     * This extends Exception directly, not SDKException, so a catch of SDKException does not catch
     * it.
     */
    public SDKProcessorInterruptedException() {
        super();
    }

    public SDKProcessorInterruptedException(String message) {
        super(message);
    }

    public SDKProcessorInterruptedException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * This constructor needs API level N (24) or higher.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public SDKProcessorInterruptedException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }

    public SDKProcessorInterruptedException(Throwable cause) {
        super(cause);
    }
}
