package com.netease.urs.export;

import com.netease.urs.err.URSException;

/**
 * The result of one SDK call: onSuccess with the server's code and the parsed value, or onError.
 */
public interface URSCallback<T> {
    void onSuccess(int code, T result);

    void onError(URSException e);
}
