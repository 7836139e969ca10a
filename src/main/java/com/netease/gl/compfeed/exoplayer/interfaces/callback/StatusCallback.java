package com.netease.gl.compfeed.exoplayer.interfaces.callback;

/** Told each play state ({@link com.netease.gl.compfeed.exoplayer.annotations.VideoStatus}) of a cover's video. */
public interface StatusCallback {
    void onStatus(int status, String msg);
}
