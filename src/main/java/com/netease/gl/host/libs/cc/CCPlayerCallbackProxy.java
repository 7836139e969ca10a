package com.netease.gl.host.libs.cc;

/** Player events from the live plug-in (event code, two arguments, extra data). */
public interface CCPlayerCallbackProxy {
    void onEvent(int event, int arg1, int arg2, Object extra);
}
