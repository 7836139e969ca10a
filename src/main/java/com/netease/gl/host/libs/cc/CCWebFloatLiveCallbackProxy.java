package com.netease.gl.host.libs.cc;

/** Events of the live plug-in's floating window. */
public interface CCWebFloatLiveCallbackProxy {
    void onCloseFloatLive(boolean isDetachFromWindow);

    void onClickLog();
}
