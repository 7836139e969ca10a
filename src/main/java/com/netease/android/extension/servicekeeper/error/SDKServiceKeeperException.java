/*
 * Common base for service-level errors in this package: SDKServiceAlreadyRegisteredException and
 * SDKServiceNotFoundException both extend it, so one catch clause handles either. Each constructor
 * passes its arguments unchanged to SDKException.
 */
package com.netease.android.extension.servicekeeper.error;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.netease.android.extension.error.SDKException;

public class SDKServiceKeeperException extends SDKException {
    public SDKServiceKeeperException() {
    }

    public SDKServiceKeeperException(String message) {
        super(message);
    }

    public SDKServiceKeeperException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Only for API level N and above; older callers use the other constructors.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public SDKServiceKeeperException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }

    public SDKServiceKeeperException(Throwable cause) {
        super(cause);
    }
}
