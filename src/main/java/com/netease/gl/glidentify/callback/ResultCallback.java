package com.netease.gl.glidentify.callback;

/**
 * Told the result of one step of the identity check.
 */
public interface ResultCallback<T> {
    void onResult(T result);
}
