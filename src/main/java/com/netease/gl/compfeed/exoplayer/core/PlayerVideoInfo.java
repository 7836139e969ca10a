package com.netease.gl.compfeed.exoplayer.core;

/** The play state and lengths of the video under a cover. */
public interface PlayerVideoInfo {
    boolean isPlaying();

    boolean isVideoLoaded();

    boolean isPrepare();

    boolean isPause();

    boolean isPlayWhenReady();

    long getVideoDuration();

    long getMediaDuration();

    long getDuration();

    /** Whether the media's own length is known. */
    default boolean isMediaInfoLoaded() {
        return getMediaDuration() > 0;
    }
}
