/*
 * Lifecycle callbacks a player sends to its playback logger, from start through release.
 */
package com.netease.gl.compfeed.exoplayer.core.log;

public interface PlayRecordLog {
    void onPause();

    void onPlay();

    void onStart();

    void onStop();

    void onRelease();

    void replay();

    void seekTo(long srcPosition);
}
