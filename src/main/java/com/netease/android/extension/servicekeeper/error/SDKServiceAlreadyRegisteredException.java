/*
 * Signals an attempt to add a service whose unique id a keeper already holds.
 * AbstractServiceKeeper.register throws it when putIfAbsent finds an existing entry, and the
 * message names the keeper class and the duplicate id.
 */
package com.netease.android.extension.servicekeeper.error;

import android.os.Build;

import androidx.annotation.RequiresApi;

public class SDKServiceAlreadyRegisteredException extends SDKServiceKeeperException {
    public SDKServiceAlreadyRegisteredException() {
    }

    public SDKServiceAlreadyRegisteredException(String message) {
        super(message);
    }

    public SDKServiceAlreadyRegisteredException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Callers below API level N must use one of the other four constructors; each one only
     * forwards its arguments to SDKServiceKeeperException.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public SDKServiceAlreadyRegisteredException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }

    public SDKServiceAlreadyRegisteredException(Throwable cause) {
        super(cause);
    }
}
