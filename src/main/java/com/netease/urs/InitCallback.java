package com.netease.urs;

import com.netease.urs.err.URSException;
import com.netease.urs.export.URSCallback;

/**
 * Waits for the SDK's initialisation on behalf of a request: a failure goes to the request's
 * callback, success is left to the subclass.
 */
public abstract class InitCallback implements URSCallback<String> {
    private final TypedCallback<?> callback;

    public InitCallback(TypedCallback<?> callback) {
        this.callback = callback;
    }

    @Override
    public void onError(URSException e) {
        if (callback != null) {
            callback.onFailure(e);
        }
    }
}
