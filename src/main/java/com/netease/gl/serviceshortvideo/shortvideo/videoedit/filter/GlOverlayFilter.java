package com.netease.gl.serviceshortvideo.shortvideo.videoedit.filter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import com.netease.gl.serviceshortvideo.shortvideo.entity.bean.Resolution;
import com.netease.gl.serviceshortvideo.shortvideo.videoedit.EFramebufferObject;

/**
 * A filter that lays a picture drawn on a Canvas (by the subclass, each frame) over the texture, at the
 * frame's size.
 */
public abstract class GlOverlayFilter extends GlFilter {
    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n"
                    + "varying highp vec2 vTextureCoord;\n"
                    + "uniform lowp sampler2D sTexture;\n"
                    + "uniform lowp sampler2D oTexture;\n"
                    + "void main() {\n"
                    + "  lowp vec4 base = texture2D(sTexture, vTextureCoord);\n"
                    + "  lowp vec4 overlay = texture2D(oTexture, vec2(vTextureCoord.x, 1.0 - vTextureCoord.y));\n"
                    + "  gl_FragColor = mix(base, overlay, overlay.a);\n"
                    + "}\n";

    protected Resolution bitmapResolution;
    private Bitmap bitmap;
    private final int[] overlayTexture = new int[1];

    public GlOverlayFilter() {
        super(DEFAULT_VERTEX_SHADER, FRAGMENT_SHADER);
    }

    @Override
    public void setup() {
        super.setup();
        GLES20.glGenTextures(1, overlayTexture, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, overlayTexture[0]);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    @Override
    public void setFrameSize(int width, int height) {
        super.setFrameSize(width, height);
        bitmapResolution = new Resolution(width, height);
        createBitmap();
    }

    /** Makes the picture again at the frame's size. */
    public void createBitmap() {
        releaseBitmap(bitmap);
        bitmap = Bitmap.createBitmap(bitmapResolution.width(), bitmapResolution.height(), Bitmap.Config.ARGB_8888);
    }

    protected void releaseBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /** Draws this frame's picture. */
    protected abstract void drawCanvas(Canvas canvas);

    @Override
    public void draw(int texName, EFramebufferObject fbo, float[] mvpMatrix) {
        if (bitmap == null && bitmapResolution != null) {
            createBitmap();
        }
        super.draw(texName, fbo, mvpMatrix);
    }

    @Override
    protected void onDraw() {
        if (bitmap == null) {
            return;
        }
        bitmap.eraseColor(Color.TRANSPARENT);
        drawCanvas(new Canvas(bitmap));
        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, overlayTexture[0]);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        GLES20.glUniform1i(getHandle("oTexture"), 3);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
    }

    @Override
    public void release() {
        if (overlayTexture[0] != 0) {
            GLES20.glDeleteTextures(1, overlayTexture, 0);
            overlayTexture[0] = 0;
        }
        releaseBitmap(bitmap);
        bitmap = null;
        super.release();
    }
}
