package com.netease.gl.compfeed.exoplayer.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * A video's play state: 0 idle, 1 first ready, 2 buffering, 3 playing, 4 paused, 5 ended, 6 error.
 */
@IntDef({VideoStatus.IDLE, VideoStatus.FIRST_READY, VideoStatus.BUFFERING, VideoStatus.PLAYING,
        VideoStatus.PAUSED, VideoStatus.ENDED, VideoStatus.ERROR})
@Retention(RetentionPolicy.SOURCE)
public @interface VideoStatus {
    int IDLE = 0;
    int FIRST_READY = 1;
    int BUFFERING = 2;
    int PLAYING = 3;
    int PAUSED = 4;
    int ENDED = 5;
    int ERROR = 6;
}
