package com.netease.gl.glidentify.video.cameraview;

/**
 * The face detect recording's extra callback: told when the wanted length of the snapshot video
 * (CameraView.takeVideoSnapshot's videoDuration) has been recorded.
 */
public final class VideoRecorder {

    private VideoRecorder() {
    }

    public interface VideoDurationFinishListener {
        void onFinish();
    }
}
