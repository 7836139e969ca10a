package com.netease.gl.glidentify.video;

/**
 * The camera error reasons (CameraException.getReason()) as logged by the face detect screen.
 * A reason with no entry here parses to VIDEO_REASON_NOT_EXIST.
 */
public enum VideoError {
    VIDEO_REASON_UNKNOWN(0),
    VIDEO_REASON_FAILED_TO_CONNECT(1),
    VIDEO_REASON_FAILED_TO_START_PREVIEW(2),
    VIDEO_REASON_DISCONNECTED(3),
    VIDEO_REASON_PICTURE_FAILED(4),
    VIDEO_REASON_VIDEO_FAILED(5),
    VIDEO_REASON_NO_CAMERA(6),
    VIDEO_REASON_NOT_EXIST(-1);

    private final int code;

    VideoError(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return name();
    }

    public static VideoError parse(int reason) {
        for (VideoError error : values()) {
            if (error.code == reason) {
                return error;
            }
        }
        return VIDEO_REASON_NOT_EXIST;
    }
}
