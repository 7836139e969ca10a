package com.netease.gl.authsdk.auth;

import java.util.List;

/**
 * Told the error of each app tried, in order, with the app's intent.
 */
public interface AuthOrderlyClearCallback extends AuthCallback {
    void onError(List<ErrorResult> errors);
}
