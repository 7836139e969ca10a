/*
 * Carries a numeric error code and an error message from an API call as a checked exception. Both
 * are set only in the constructor and read through getters.
 */
package com.netease.gl.mkey.core;

import com.meituan.robust.ChangeQuickRedirect;

public final class EkeyApiException extends Exception {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 3222284954410973929L;
    private int mCode = 0;
    private String mApiErrorMessage = null;

    /**
     * Defaults the code to 65536, the value of GLOBAL_CODE.INFO.
     */
    public EkeyApiException(String err_msg) {
        this(65536, err_msg);
    }

    /**
     * The message goes into mApiErrorMessage, not Exception's own message, so getMessage() returns
     * null and callers must use getErrorMsg().
     */
    public EkeyApiException(int code, String err_msg) {
        mCode = code;
        mApiErrorMessage = err_msg;
    }

    public int getCode() {
        return mCode;
    }

    public String getErrorMsg() {
        return mApiErrorMessage;
    }
}
