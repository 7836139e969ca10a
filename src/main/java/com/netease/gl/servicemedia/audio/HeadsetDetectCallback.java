package com.netease.gl.servicemedia.audio;

/** Told when a headset is plugged in or out. */
public interface HeadsetDetectCallback {
    void onChange(boolean pluggedIn);
}
