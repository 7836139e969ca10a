package com.netease.gl.authsdk.auth;

import android.util.Pair;

import java.util.List;

/**
 * Told the error of each app tried, in order.
 */
public interface AuthOrderlyCallback extends AuthCallback {
    void onError(List<Pair<Integer, String>> errors);
}
