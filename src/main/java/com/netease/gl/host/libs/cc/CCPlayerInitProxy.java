package com.netease.gl.host.libs.cc;

import android.content.Context;

/** What the live plug-in's player needs from the host to start. */
public interface CCPlayerInitProxy {
    Context getContext();

    String getDeviceId();

    boolean isDevMode();
}
