package com.netease.gl.host.libs.cc;

/** Tells the host how the live plug-in's sign-in went, and when it signs out. */
public interface CCLoginResultCallbackProxy {
    void onLoginCallBack(boolean isSuccess, int code, String msg);

    void onBeLogoutNotify();

    void onUnLoginNotify();
}
