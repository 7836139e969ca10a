/*
 * Turns a video's pixel ratio, size and rotation into the aspect ratio to show it at; surface-size
 * notices do nothing by default.
 */
package com.netease.gl.compfeed.exoplayer.core;

public interface PlayerDisplayResolver {

    float calculateVideoAspectRatio(float pixelWidthHeightRatio, int width, int height,
                                    int unappliedRotationDegrees,
                                    int rotationDegrees);

    default void onSurfaceSizeChanged(int surfaceWidth, int surfaceHeight) {

    }
}
