package com.netease.gl.serviceshortvideo.shortvideo.videoedit.filter;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.opengl.Matrix;

import com.netease.gl.serviceshortvideo.shortvideo.entity.bean.Resolution;
import com.netease.gl.serviceshortvideo.shortvideo.videoedit.FillMode;

/**
 * Draws a still picture (a picture clip of the composed video) into the output frame: first the background the
 * editor chose (backgroundType 1 to 4 a blur of the picture at that strength, 5 and up a colour; 0 none), then
 * the picture fitted in the frame.
 */
public class GlPreviewBitmapFilter extends GlFilter {
    private final Resolution outputResolution;
    private final GlBlurBackgroundFilter blurFilter;
    private final GlColorBackgroundFilter colorFilter;
    private final float[] mvpMatrix = new float[16];
    private final int[] texture = new int[1];
    private Bitmap uploaded;

    public GlPreviewBitmapFilter(Resolution outputResolution) {
        this.outputResolution = outputResolution;
        blurFilter = new GlBlurBackgroundFilter(outputResolution.width(), outputResolution.height(), false);
        colorFilter = new GlColorBackgroundFilter(false);
    }

    @Override
    public void setup() {
        super.setup();
        blurFilter.setup();
        colorFilter.setup();
        GLES20.glGenTextures(1, texture, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture[0]);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        uploaded = null;
    }

    public void draw(Bitmap bitmap, int backgroundType) {
        if (bitmap != uploaded) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture[0]);
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
            uploaded = bitmap;
        }
        if (backgroundType >= 1 && backgroundType <= 4) {
            blurFilter.draw(texture[0], backgroundType);
        } else if (backgroundType >= 5) {
            colorFilter.draw(texture[0], backgroundType);
        }
        float[] scale = FillMode.getScaleAspectFit(0, bitmap.getWidth(), bitmap.getHeight(),
                outputResolution.width(), outputResolution.height());
        Matrix.setIdentityM(mvpMatrix, 0);
        // The bitmap's rows run top down, GL's texture rows bottom up.
        Matrix.scaleM(mvpMatrix, 0, scale[0], -scale[1], 1f);
        draw(texture[0], null, mvpMatrix);
    }

    @Override
    public void release() {
        if (texture[0] != 0) {
            GLES20.glDeleteTextures(1, texture, 0);
            texture[0] = 0;
        }
        uploaded = null;
        super.release();
        if (blurFilter != null) {
            blurFilter.release();
        }
        if (colorFilter != null) {
            colorFilter.release();
        }
    }
}
