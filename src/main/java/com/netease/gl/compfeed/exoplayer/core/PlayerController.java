package com.netease.gl.compfeed.exoplayer.core;

/** The playback calls a {@link PlayerReceiver} makes on the shared player for its video. */
public interface PlayerController {
    long getContentPosition();

    long getDuration();

    long getMediaDuration();

    long getVideoCurrentPosition();

    long getVideoDuration();

    VideoInfo getVideoInfo();

    boolean isMediaInfoLoaded();

    boolean isPause();

    boolean isPlayWhenReady();

    boolean isPlaying();

    boolean isPrepare();

    boolean isVideoLoaded();

    void makeSurePlay();

    void mute(boolean mute);

    boolean pause(VideoCache videoCache, boolean pauseByUser);

    boolean play(VideoCache videoCache);

    void release(VideoCache videoCache);

    void replay(VideoCache videoCache);

    void restore(VideoCache videoCache);

    void restore(VideoCache videoCache, boolean playWhenReady);

    void seekTo(VideoCache videoCache, long position);

    void setPlaybackSpeed(float speed);

    void setVolume(float volume);

    void stop(VideoCache videoCache);
}
