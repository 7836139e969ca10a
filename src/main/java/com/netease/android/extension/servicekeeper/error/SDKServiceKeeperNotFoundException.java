/*
 * Reports that a whole service keeper, rather than a single service, could not be found. It
 * extends SDKRuntimeException instead of SDKServiceKeeperException, so a catch of
 * SDKServiceKeeperException is not written to handle it. Each constructor only forwards its
 * arguments to the superclass.
 */
package com.netease.android.extension.servicekeeper.error;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.netease.android.extension.error.SDKRuntimeException;

/**
 * ServiceKeeper can not found
 */
public class SDKServiceKeeperNotFoundException extends SDKRuntimeException {

    public SDKServiceKeeperNotFoundException() {
    }

    public SDKServiceKeeperNotFoundException(String message) {
        super(message);
    }

    public SDKServiceKeeperNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Usable only from API level N; the other constructors cover older levels.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public SDKServiceKeeperNotFoundException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }

    public SDKServiceKeeperNotFoundException(Throwable cause) {
        super(cause);
    }

}
