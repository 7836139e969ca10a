/*
 * Checked exception signalling that no IPC server is reachable. The lock and observable services
 * throw it when their client binder, or the server it returns, is null. Every constructor passes
 * its arguments straight to SDKException.
 */
package com.netease.android.extension.servicekeeper.service.ipc.error;

import androidx.annotation.RequiresApi;

import com.netease.android.extension.error.SDKException;

public class SDKIPCServerNotConnectedException extends SDKException {

    public SDKIPCServerNotConnectedException() {}

    public SDKIPCServerNotConnectedException(String message) {
        super(message);
    }

    public SDKIPCServerNotConnectedException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * This four-argument constructor is marked as needing API level 24, so code that runs on older
     * devices must use one of the other constructors.
     */
    @RequiresApi(api = 24)
    public SDKIPCServerNotConnectedException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }

    public SDKIPCServerNotConnectedException(Throwable cause) {
        super(cause);
    }
}
