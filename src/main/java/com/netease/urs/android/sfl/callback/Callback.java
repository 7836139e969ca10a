package com.netease.urs.android.sfl.callback;

/**
 * The answer of a one-pass login call: its result, or an error code and message.
 */
public interface Callback<T> {
    void onSuccess(T result);

    void onError(int code, String msg);
}
