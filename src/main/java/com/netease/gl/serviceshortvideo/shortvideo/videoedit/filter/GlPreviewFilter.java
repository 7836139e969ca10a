package com.netease.gl.serviceshortvideo.shortvideo.videoedit.filter;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

/**
 * Draws the player's picture (an external OES texture) into the frame: first the background the editor chose
 * (backgroundType 1 to 4 a blur of the picture at that strength, 5 and up a colour; 0 none) placed by the
 * background matrix, then the picture placed by its own matrix; the surface texture's matrix maps the picture.
 */
public class GlPreviewFilter extends GlFilter {
    private static final String VERTEX_SHADER =
            "uniform mat4 uMVPMatrix;\n"
                    + "uniform mat4 uSTMatrix;\n"
                    + "attribute highp vec4 aPosition;\n"
                    + "attribute highp vec4 aTextureCoord;\n"
                    + "varying highp vec2 vTextureCoord;\n"
                    + "void main() {\n"
                    + "  gl_Position = uMVPMatrix * aPosition;\n"
                    + "  vTextureCoord = (uSTMatrix * aTextureCoord).xy;\n"
                    + "}\n";
    private static final String FRAGMENT_SHADER =
            "#extension GL_OES_EGL_image_external : require\n"
                    + "precision mediump float;\n"
                    + "varying highp vec2 vTextureCoord;\n"
                    + "uniform samplerExternalOES sTexture;\n"
                    + "void main() {\n"
                    + "  gl_FragColor = texture2D(sTexture, vTextureCoord);\n"
                    + "}\n";

    private final GlBlurBackgroundFilter blurFilter;
    private final GlColorBackgroundFilter colorFilter;

    public GlPreviewFilter(int width, int height) {
        super(VERTEX_SHADER, FRAGMENT_SHADER);
        blurFilter = new GlBlurBackgroundFilter(width, height, true);
        colorFilter = new GlColorBackgroundFilter(true);
    }

    @Override
    public void setup() {
        super.setup();
        blurFilter.setup();
        colorFilter.setup();
    }

    public void draw(int texName, float[] mvpMatrix, float[] stMatrix, float[] mvpBackgroundMatrix, int backgroundType) {
        if (backgroundType >= 1 && backgroundType <= 4) {
            blurFilter.draw(texName, mvpBackgroundMatrix, stMatrix, backgroundType);
        } else if (backgroundType >= 5) {
            colorFilter.draw(texName, mvpBackgroundMatrix, stMatrix, backgroundType);
        }
        useProgram();
        GLES20.glUniformMatrix4fv(getHandle("uMVPMatrix"), 1, false, mvpMatrix, 0);
        GLES20.glUniformMatrix4fv(getHandle("uSTMatrix"), 1, false, stMatrix, 0);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, getVertexBufferName());
        GLES20.glEnableVertexAttribArray(getHandle("aPosition"));
        GLES20.glVertexAttribPointer(getHandle("aPosition"), 3, GLES20.GL_FLOAT, false, 20, 0);
        GLES20.glEnableVertexAttribArray(getHandle("aTextureCoord"));
        GLES20.glVertexAttribPointer(getHandle("aTextureCoord"), 2, GLES20.GL_FLOAT, false, 20, 12);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texName);
        GLES20.glUniform1i(getHandle("sTexture"), 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(getHandle("aPosition"));
        GLES20.glDisableVertexAttribArray(getHandle("aTextureCoord"));
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
    }

    @Override
    public void release() {
        super.release();
        if (blurFilter != null) {
            blurFilter.release();
        }
        if (colorFilter != null) {
            colorFilter.release();
        }
    }
}
