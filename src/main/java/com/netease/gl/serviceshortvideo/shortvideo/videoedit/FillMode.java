package com.netease.gl.serviceshortvideo.shortvideo.videoedit;

/**
 * How a video is laid on a surface: the x and y scale (of the whole surface, in GL units) at which it fits in
 * the surface whole, or covers it; a video turned by 90 or 270 degrees counts with its sides swapped.
 */
public final class FillMode {
    private FillMode() {
    }

    public static float[] getScaleAspectFit(int angle, int videoWidth, int videoHeight, int viewWidth, int viewHeight) {
        return scale(angle, videoWidth, videoHeight, viewWidth, viewHeight, false);
    }

    /** The current clip fitted in the output frame, which is fitted in the surface. */
    public static float[] getScaleAspectFit(int angle, int clipWidth, int clipHeight, int videoWidth, int videoHeight,
                                            int viewWidth, int viewHeight) {
        float[] frame = scale(0, videoWidth, videoHeight, viewWidth, viewHeight, false);
        float[] clip = scale(angle, clipWidth, clipHeight, videoWidth, videoHeight, false);
        return new float[]{frame[0] * clip[0], frame[1] * clip[1]};
    }

    public static float[] getScaleAspectCrop(int angle, int videoWidth, int videoHeight, int viewWidth, int viewHeight) {
        return scale(angle, videoWidth, videoHeight, viewWidth, viewHeight, true);
    }

    private static float[] scale(int angle, int videoWidth, int videoHeight, int viewWidth, int viewHeight, boolean crop) {
        float[] scale = {1f, 1f};
        if (angle == 90 || angle == 270) {
            int tmp = videoWidth;
            videoWidth = videoHeight;
            videoHeight = tmp;
        }
        if (videoWidth <= 0 || videoHeight <= 0 || viewWidth <= 0 || viewHeight <= 0) {
            return scale;
        }
        float videoAspect = (float) videoWidth / videoHeight;
        float viewAspect = (float) viewWidth / viewHeight;
        if ((videoAspect > viewAspect) != crop) {
            scale[1] = viewAspect / videoAspect;
        } else {
            scale[0] = videoAspect / viewAspect;
        }
        return scale;
    }
}
