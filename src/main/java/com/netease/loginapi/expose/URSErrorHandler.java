package com.netease.loginapi.expose;

import android.content.Context;

/**
 * A global handler of one error type (URSdk.addGlobalErrorHandler); returning true ends the
 * dispatch, so the call's own callback does not see the error.
 */
public interface URSErrorHandler extends Reserved {
    int getErrorType();

    boolean handle(Context context, URSAPI ursapi, int errorType, int code, int subCode, String message, Object error);
}
