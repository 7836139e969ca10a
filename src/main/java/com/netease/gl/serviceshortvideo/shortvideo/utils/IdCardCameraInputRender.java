/*
 * Draws a camera frame held in an external OES texture into one of two offscreen framebuffer
 * textures on each call, alternating between them so the previous frame's texture stays intact
 * while the next one is drawn. renderOESToTexture drives a frame: setupPreviewImgSize fixes the
 * output size, then the shader program, framebuffers and vertex buffers are created lazily and
 * reused until a size change or release tears them down. getTextureIDs reports the previous and
 * current output textures, and capture reads the current one back into a Bitmap. The GL calls need
 * a GL context current on the calling thread.
 */
package com.netease.gl.serviceshortvideo.shortvideo.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.aoe.ShaderUtils;
import com.netease.glav.opengl.TextureRotationUtil;
import com.netease.xcrash.Util;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

public class IdCardCameraInputRender {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int previewImgWidth = 0;
    private int previewImgHeight = 0;
    private int liveOrientation = 0;
    private boolean frontCamera = false;
    private boolean mResetFrameBuffer = false;
    private boolean mResetOpenglEnv = false;
    protected int[] mFrameBuffers = null;
    protected int[] mFrameBufferTextures = null;
    protected Context mContext;
    private int mGLAttribPosition;
    private int mGLAttribTextureCoordinate;
    private int mGLProgId = 0;
    private int mGLUniformTexture;
    private FloatBuffer vertexFB = null;
    private FloatBuffer textureFB = null;
    private float[] textureArr = null;
    private float[] vertexArr = null;
    /**
     * Size of the framebuffer ring; curFboIndex cycles through 0 to fboNum-1 and starts at -1 so
     * the first render lands on index 0.
     */
    private int fboNum = 2;
    private int curFboIndex = -1;
    /**
     * Turns true once index 1 has been drawn, that is after the second frame; before that no
     * earlier frame exists to report in getTextureIDs()[0].
     */
    private boolean delayOk = false;
    private int[] texIds = {-1, -1};
    private String fragmentShader = Util.d("");
    private String vertexShader = Util.d("");

    public IdCardCameraInputRender(Context context) {
        this.mContext = context;
    }

    /**
     * Builds the direct, native-order float buffers once from TextureRotationUtil's data at 4
     * bytes per float, as the buffer form of glVertexAttribPointer needs. Pending textureArr or
     * vertexArr coordinates are copied in once and then nulled, so later frames reuse the buffer
     * contents.
     */
    private void setupVertextAndTexture() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 122167, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.vertexFB == null) {
            this.vertexFB = ByteBuffer.allocateDirect(TextureRotationUtil.VertexData.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
            this.vertexFB.put(TextureRotationUtil.VertexData).position(0);
        }
        if (this.textureFB == null) {
            this.textureFB = ByteBuffer.allocateDirect(TextureRotationUtil.TextureVertexData.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
            this.textureFB.put(TextureRotationUtil.TextureVertexData).position(0);
        }
        if (this.textureArr != null && this.textureFB != null) {
            this.textureFB.clear();
            this.textureFB.put(this.textureArr).position(0);
            this.textureArr = null;
        }
        if (this.vertexArr != null && this.vertexFB != null) {
            this.vertexFB.clear();
            this.vertexFB.put(this.vertexArr).position(0);
            this.vertexArr = null;
        }
    }

    /**
     * When a size change has set mResetFrameBuffer, the old objects are deleted first; then fboNum
     * RGBA textures of the preview size are made with linear filtering and edge clamping, each
     * attached as colour attachment 0 of its own framebuffer, and both are unbound after every
     * pass.
     */
    private void setupCameraFrameBuffer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 122166, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.mResetFrameBuffer) {
            destroyFramebuffers();
        }
        if (this.mFrameBuffers == null) {
            this.mFrameBuffers = new int[this.fboNum];
            this.mFrameBufferTextures = new int[this.fboNum];
            GLES20.glGenFramebuffers(this.fboNum, this.mFrameBuffers, 0);
            GLES20.glGenTextures(this.fboNum, this.mFrameBufferTextures, 0);
            for (int i = 0; i < this.fboNum; i++) {
                GLES20.glBindTexture(3553, this.mFrameBufferTextures[i]);
                GLES20.glTexImage2D(3553, 0, 6408, this.previewImgWidth, this.previewImgHeight, 0, 6408, 5121, null);
                GLES20.glTexParameterf(3553, 10241, 9729.0f);
                GLES20.glTexParameterf(3553, 10240, 9729.0f);
                GLES20.glTexParameteri(3553, 10242, 33071);
                GLES20.glTexParameteri(3553, 10243, 33071);
                GLES20.glBindFramebuffer(36160, this.mFrameBuffers[i]);
                GLES20.glFramebufferTexture2D(36160, 36064, 3553, this.mFrameBufferTextures[i], 0);
                GLES20.glBindTexture(3553, 0);
                GLES20.glBindFramebuffer(36160, 0);
            }
        }
    }

    private void setupOpenGL() {
        // The program is built only while mGLProgId is not positive: on the first render and again
        // after destroyProgram sets it to 0; the attribute and uniform locations are looked up
        // from it.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 122165, new Class[0], Void.TYPE).isSupported && this.mGLProgId <= 0) {
            this.mGLProgId = ShaderUtils.createProgram(this.vertexShader, this.fragmentShader);
            this.mGLAttribPosition = GLES20.glGetAttribLocation(this.mGLProgId, Util.d(""));
            this.mGLAttribTextureCoordinate = GLES20.glGetAttribLocation(this.mGLProgId, Util.d(""));
            this.mGLUniformTexture = GLES20.glGetUniformLocation(this.mGLProgId, Util.d(""));
        }
    }

    /**
     * Reads the framebuffer at curFboIndex as RGBA bytes into a Bitmap of the preview size, or
     * returns null when either dimension is not positive. A render must have run first, since
     * mFrameBuffers is indexed by curFboIndex. glReadPixels starts at the framebuffer's bottom
     * row, and the rows go into the bitmap in that order.
     */
    public Bitmap capture() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 122169, new Class[0], Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        Bitmap b = null;
        IntBuffer pixelBuffer = null;
        if (this.previewImgWidth > 0 && this.previewImgHeight > 0) {
            GLES20.glBindFramebuffer(36160, this.mFrameBuffers[this.curFboIndex]);
            pixelBuffer = IntBuffer.allocate(this.previewImgWidth * this.previewImgHeight);
            GLES20.glReadPixels(0, 0, this.previewImgWidth, this.previewImgHeight, 6408, 5121, pixelBuffer);
            b = Bitmap.createBitmap(this.previewImgWidth, this.previewImgHeight, Bitmap.Config.ARGB_8888);
            b.copyPixelsFromBuffer(IntBuffer.wrap(pixelBuffer.array()));
            GLES20.glBindFramebuffer(36160, 0);
        }
        return b;
    }

    /**
     * Nulling the arrays makes the null check in setupCameraFrameBuffer rebuild them on the next
     * render, which is why the reset flag can be cleared here.
     */
    public void destroyFramebuffers() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 122171, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.mFrameBufferTextures != null) {
            GLES20.glDeleteTextures(this.fboNum, this.mFrameBufferTextures, 0);
            this.mFrameBufferTextures = null;
        }
        if (this.mFrameBuffers != null) {
            GLES20.glDeleteFramebuffers(this.fboNum, this.mFrameBuffers, 0);
            this.mFrameBuffers = null;
        }
        this.mResetFrameBuffer = false;
    }

    public void destroyProgram() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 122170, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.mGLProgId > 0) {
            GLES20.glDeleteProgram(this.mGLProgId);
            this.mGLProgId = 0;
        }
        this.mResetOpenglEnv = false;
    }

    /**
     * Fills and returns the same shared array on every call. Slot 0 holds the other framebuffer's
     * texture, the frame before the current one, once delayOk is set; slot 1 holds the current
     * texture once a render has run, else -1. Trace: first render, index 0, gives {-1, tex0};
     * second, index 1, {tex0, tex1}; third, index 0, {tex1, tex0}.
     */
    public int[] getTextureIDs() {
        this.texIds[0] = this.delayOk ? this.mFrameBufferTextures[(this.curFboIndex + 1) % this.fboNum] : -1;
        this.texIds[1] = this.curFboIndex >= 0 ? this.mFrameBufferTextures[this.curFboIndex] : -1;
        return this.texIds;
    }

    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 122172, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        destroyFramebuffers();
        destroyProgram();
    }

    /**
     * Returns -1 when the computed size is not positive, otherwise the texture this frame was
     * drawn into.
     */
    public int renderOESToTexture(int textureId, int width, int height, int cameraOrientation, boolean frontCamera) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(textureId), new Integer(width), new Integer(height), new Integer(cameraOrientation), new Byte(frontCamera ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 122168, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Boolean.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Must come before the setup calls, since it sets the size they allocate with and the
        // reset flag setupCameraFrameBuffer checks.
        setupPreviewImgSize(width, height, cameraOrientation, frontCamera);
        if (this.previewImgWidth <= 0 || this.previewImgHeight <= 0) {
            return -1;
        }
        setupOpenGL();
        setupCameraFrameBuffer();
        setupVertextAndTexture();
        // Advancing before drawing leaves the previous frame's texture untouched: -1 to 0, 0 to 1,
        // 1 to 0.
        this.curFboIndex = (this.curFboIndex + 1) % this.fboNum;
        GLES20.glViewport(0, 0, this.previewImgWidth, this.previewImgHeight);
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glClear(16640);
        GLES20.glBindFramebuffer(36160, this.mFrameBuffers[this.curFboIndex]);
        GLES20.glUseProgram(this.mGLProgId);
        GLES20.glEnableVertexAttribArray(this.mGLAttribPosition);
        // Each position is reset to 0 because glVertexAttribPointer reads from the buffer's
        // current position; two floats per vertex, four vertices drawn as a triangle strip.
        this.vertexFB.position(0);
        GLES20.glVertexAttribPointer(this.mGLAttribPosition, 2, 5126, false, 0, (Buffer) this.vertexFB);
        GLES20.glEnableVertexAttribArray(this.mGLAttribTextureCoordinate);
        this.textureFB.position(0);
        GLES20.glVertexAttribPointer(this.mGLAttribTextureCoordinate, 2, 5126, false, 0, (Buffer) this.textureFB);
        // With -1 no source texture is bound; otherwise the OES texture goes on unit 0 and the
        // sampler uniform points at that unit.
        if (textureId != -1) {
            GLES20.glActiveTexture(33984);
            GLES20.glBindTexture(36197, textureId);
            GLES20.glUniform1i(this.mGLUniformTexture, 0);
        }
        GLES20.glDrawArrays(5, 0, 4);
        GLES20.glDisableVertexAttribArray(this.mGLAttribPosition);
        GLES20.glDisableVertexAttribArray(this.mGLAttribTextureCoordinate);
        GLES20.glBindTexture(36197, 0);
        GLES20.glBindFramebuffer(36160, 0);
        GLES20.glUseProgram(0);
        if (!this.delayOk && this.curFboIndex >= 1) {
            this.delayOk = true;
        }
        return getTextureIDs()[1];
    }

    /**
     * The flag value 1 keeps width and height as given, and any other value swaps them. Example:
     * 1280x720 with 1 stays 1280x720, with 0 becomes 720x1280.
     */
    public void setupPreviewImgSize(int width, int height, int anInt, boolean b) {
        boolean is4x3;
        int compWidth;
        int compHeight;
        if (anInt == 1) {
            is4x3 = true;
        } else {
            is4x3 = false;
        }
        if (is4x3) {
            compWidth = width;
        } else {
            compWidth = height;
        }
        if (is4x3) {
            compHeight = height;
        } else {
            compHeight = width;
        }
        if (this.previewImgWidth != compWidth || this.previewImgHeight != compHeight || this.liveOrientation != anInt || this.frontCamera != b) {
            // Only a size change asks for new framebuffers; a change of flag or camera side alone
            // updates the fields and keeps the textures.
            this.mResetFrameBuffer = (this.previewImgWidth != compWidth || this.previewImgHeight != compHeight) ? true : false;
            this.previewImgWidth = compWidth;
            this.previewImgHeight = compHeight;
            this.liveOrientation = anInt;
            this.frontCamera = b;
        }
    }
}
