/*
 * Commands and queries a cover uses to steer the player beneath it, extending PlayerVideoInfo;
 * only mute has a body, which does nothing, and getVideoInfo may return null.
 */
package com.netease.gl.compfeed.exoplayer.core.cover;

import androidx.annotation.Nullable;

import com.netease.gl.compfeed.exoplayer.core.PlayerVideoInfo;
import com.netease.gl.compfeed.exoplayer.core.VideoInfo;

/**
 * innner controller
 */
public interface PlayerCover extends PlayerVideoInfo {

    void pause();

    void play();

    void replay();

    void seekTo(long position);

    long getContentPosition();

    long getVideoCurrentPosition();

    void makeSurePlay();

    boolean isFullScreen();

    default void mute(boolean mute) {

    }

    void enterFullScreen();

    void exitFullScreen();

    @Nullable
    VideoInfo getVideoInfo();
}
