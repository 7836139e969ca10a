package com.netease.epay.sdk.train;

import com.netease.epay.sdk.base.network.NewBaseResponse;

/**
 * Receives the end of a Train: the last ticket's response, or the error no train claimed.
 */
public abstract class IReceiver<T> {

    /**
     * The password flows that can end a request without its result.
     */
    public enum OtherCase {
        /** The user found back (reset) the password during the request. */
        PWD_FIND_BACK_SUCC,
        /** The password was wrong and is to be typed again. */
        PWD_ERROR_RE_INPUT
    }

    protected abstract void success(T t);

    /**
     * Returns true when the error is handled here, so the default failure handling does not run.
     */
    protected boolean fall(NewBaseResponse response, OtherCase otherCase) {
        return false;
    }

    /**
     * Told when a response for url comes back, before it is handled.
     */
    protected void arrive(String url) {
    }
}
