/*
 * Thrown when a keeper holds no service for a requested unique id or id name.
 * AbstractServiceKeeper.getServiceOrThrow builds its message from the keeper's class name, the
 * calling operation and the missing id. Constructors forward to SDKServiceKeeperException.
 */
package com.netease.android.extension.servicekeeper.error;

import android.os.Build;

import androidx.annotation.RequiresApi;

/**
 * Service 找不到的异常
 */
public class SDKServiceNotFoundException extends SDKServiceKeeperException {

    public SDKServiceNotFoundException() {
    }

    public SDKServiceNotFoundException(String message) {
        super(message);
    }

    public SDKServiceNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public SDKServiceNotFoundException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }

    public SDKServiceNotFoundException(Throwable cause) {
        super(cause);
    }

}
