package com.netease.gl.authsdk.auth;

/**
 * Told the last error only.
 */
public interface AuthDefaultCallback extends AuthCallback {
    void onError(int errorCode, String errorMsg);
}
