/*
 * Callbacks through which a receiver gets an ExoPlayer to attach or detach, a controller to set up
 * or release, and events: status codes with an optional message, first init, first rendered frame,
 * buffered position and user play or pause clicks.
 */
package com.netease.gl.compfeed.exoplayer.core;

import androidx.annotation.Nullable;
import androidx.media3.exoplayer.ExoPlayer;

import com.netease.gl.compfeed.exoplayer.annotations.VideoStatus;

public interface PlayerReceiver {

    void clickToPause();

    void clickToPlay();

    void attachPlayer(ExoPlayer player);

    void detachPlayer(ExoPlayer player);

    void onVideoStatus(@VideoStatus int videoStatus, @Nullable String msg);

    void onFirstInit();

    void onRenderedFirstFrame();

    void onBufferPosition(long position);

    void initController(PlayerController playerController);

    void releaseController();
}
