package com.netease.jsbridge;

/**
 * The answer path of one bridge call: a handler hands its result back to the page (or a page's
 * response comes back to the native caller) through {@link #onCallBack(String)}.
 */
public interface CallBackFunction {

    void onCallBack(String data);
}
