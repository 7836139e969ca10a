package com.netease.gl.servicemedia;

/** The result of copying picked media into the app's own folder. */
public interface CopyFileCallBack {
    void onSuccess();

    void onFail();
}
