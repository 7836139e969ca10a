package com.netease.loginapi.expose;

/**
 * The app's callback for an SDK call: onSuccess with the parsed result, or onError with the error
 * type, the public code, the legacy (aide) code, a message and the error's detail.
 */
public interface URSAPICallback extends Reserved {
    void onSuccess(URSAPI ursapi, Object result, Object tag);

    void onError(URSAPI ursapi, int errorType, int code, int subCode, String message, Object error, Object tag);
}
