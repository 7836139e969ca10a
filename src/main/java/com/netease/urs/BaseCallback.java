package com.netease.urs;

import androidx.annotation.NonNull;

import com.netease.urs.err.URSException;
import com.netease.urs.export.URSCallback;

/**
 * Hands a request's parsed result (of the given class) and its failures to the caller's
 * URSCallback. Subclasses step in at onResult.
 */
public class BaseCallback<T> extends TypedCallback<T> {
    private final URSCallback<T> callback;

    public BaseCallback(URSCallback<T> callback, @NonNull Class<T> clz) {
        super(clz);
        this.callback = callback;
    }

    @Override
    public final void onSuccess(int code, T result) {
        onResult(code, result);
    }

    public void onResult(int code, T result) {
        if (callback != null) {
            callback.onSuccess(code, result);
        }
    }

    @Override
    public void onFailure(@NonNull URSException err) {
        if (callback != null) {
            callback.onError(err);
        }
    }
}
