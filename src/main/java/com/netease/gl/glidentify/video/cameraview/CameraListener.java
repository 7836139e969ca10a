package com.netease.gl.glidentify.video.cameraview;

import com.otaliastudios.cameraview.VideoResult;

/**
 * The library's camera listener plus what CameraView adds: onVideoFailure when a video could not be
 * taken (the library reports it as a camera error), switchCamera after the facing is toggled and
 * onStopRecordFinished when a video recording has ended.
 */
public abstract class CameraListener extends com.otaliastudios.cameraview.CameraListener {

    /**
     * @param result the video's result, or null when the library gave none
     */
    public void onVideoFailure(VideoResult result, Throwable throwable) {
    }

    /** Called after CameraView.toggleFacing() switched the camera. */
    public void switchCamera() {
    }

    /** Called when a video recording has ended. */
    public void onStopRecordFinished() {
    }
}
