package com.netease.glav.opengl;

/**
 * The quad that covers the whole view, drawn as a triangle strip of x/y pairs, and the texture
 * coordinates of its four corners in the same order, with the texture upright.
 */
public final class TextureRotationUtil {

    public static final float[] VertexData = {
            -1f, -1f,
            1f, -1f,
            -1f, 1f,
            1f, 1f,
    };

    public static final float[] TextureVertexData = {
            0f, 0f,
            1f, 0f,
            0f, 1f,
            1f, 1f,
    };

    private TextureRotationUtil() {
    }
}
