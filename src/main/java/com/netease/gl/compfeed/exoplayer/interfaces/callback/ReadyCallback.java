package com.netease.gl.compfeed.exoplayer.interfaces.callback;

/** Told when a cover's video is ready to play. */
public interface ReadyCallback {
    void onStateReady();
}
