package com.netease.gl.serviceshortvideo.shortvideo.event;

/**
 * Posted when the recorded face video was checked: valid when a face was recognized, with the zip of the
 * frames to upload.
 */
public class FaceRecognizeDoneEvent {
    public final boolean valid;
    public final String zipPath;

    public FaceRecognizeDoneEvent(boolean valid, String zipPath) {
        this.valid = valid;
        this.zipPath = zipPath;
    }
}
