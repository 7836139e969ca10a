/*
 * Decoded video frames arrive through a Surface backed by a SurfaceTexture on an external texture,
 * and each frame is rendered through a chain of offscreen framebuffers before being drawn to the
 * default framebuffer. The caller sets the resolutions, rotation and optional background bitmap,
 * calls setup on the GL thread, hands getSurface to a decoder, then per frame calls awaitNewImage
 * followed by drawImage, and finally release. The frame listener and the drawing thread share only
 * frameAvailable, guarded by frameSyncObject. Each pass returns a texture name that the next pass
 * consumes: video, beauty, stickers, transition, screen.
 */
package com.netease.gl.serviceshortvideo.shortvideo.videoedit;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.view.Surface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.aoe.AIBeautySuiteMP;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.serviceshortvideo.shortvideo.entity.bean.Resolution;
import com.netease.gl.serviceshortvideo.shortvideo.utils.AiBeautyControl;
import com.netease.gl.serviceshortvideo.shortvideo.videoedit.filter.GlFilter;
import com.netease.gl.serviceshortvideo.shortvideo.videoedit.filter.GlPreviewBitmapFilter;
import com.netease.gl.serviceshortvideo.shortvideo.videoedit.filter.GlPreviewFilter;
import com.netease.gl.serviceshortvideo.shortvideo.videoedit.filter.GlStickerFilter;
import com.netease.gl.serviceshortvideo.shortvideo.videoedit.transitions.Transition;
import com.netease.gl.serviceshortvideo.shortvideo.videoedit.utils.EncodeVideoEffectHelper;
import com.netease.glav.opengl.OpenGlUtils;
import jp.co.cyberagent.android.gpuimage.util.Rotation;
import com.netease.xcrash.Util;

public class DecoderOutputSurface implements SurfaceTexture.OnFrameAvailableListener {

    private static final String TAG = "DecoderSurface";
    private static final boolean VERBOSE = true;
    // GL_TEXTURE_EXTERNAL_OES
    private static final int OES_EGL_EXT = 36197;
    /**
     * Every method passes this redirect to PatchProxy.proxy first; when the result reports
     * isSupported, the method returns that result and its own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Scales the video to fit inside the output without cropping; rebuilt from identity on every
     * frame in onDrawFrame.
     */
    private final float[] MVPMatrix = new float[16];
    /**
     * Holds the SurfaceTexture transform, refreshed in renderVideoToFBO before each draw; identity
     * only until the first refresh.
     */
    private final float[] STMatrix = new float[16];
    /**
     * Like MVPMatrix but built from the crop scale, so the blurred background fills the whole
     * output.
     */
    private final float[] MVPBlurBgMatrix = new float[16];

    private GlPreviewFilter previewFilter;
    private GlPreviewBitmapFilter bitmapFilter;
    private EFramebufferObject framebufferObject;

    private EFramebufferObject videoFBO;
    private EFramebufferObject stickerFBO;       //贴纸
    private EFramebufferObject transitionFBO;
    private AIBeautySuiteMP aiBeautySuite;

    /**
     * When non-null, its setup is deferred to the first onDrawFrame, because it needs the frame
     * size of the target framebuffer.
     */
    private final GlStickerFilter filterList;
    private final boolean beautyFilter;

    private Bitmap imageBitmap;

    private boolean isNewFilter;
    /**
     * Replaced on every frame from VideoCache, so release only frees the transition held from the
     * last drawn frame.
     */
    private Transition transition;

    public DecoderOutputSurface(GlStickerFilter filterList, boolean beautyFilter) {
        this.filterList = filterList;
        if (filterList != null) {
            isNewFilter = true;
        }
        this.beautyFilter = beautyFilter;
    }

    /**
     * Do all drawing to shader program.
     *
     * @param presentationTimeUs presentation time microseconds
     */
    public void drawImage(long presentationTimeUs) {
        if (PatchProxy.proxy(new Object[]{new Long(presentationTimeUs)}, this, changeQuickRedirect, false, 122282, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // onDrawFrame later binds its own intermediate framebuffers and finally framebuffer 0, so
        // this object mainly supplies the frame size used for stickers, transitions and the final
        // viewport.
        framebufferObject.enable();
        GLES20.glViewport(0, 0, framebufferObject.getWidth(), framebufferObject.getHeight());

        onDrawFrame(framebufferObject, presentationTimeUs);
    }

    /**
     * OnFrameAvailableListener impl.
     */
    @Override
    public void onFrameAvailable(SurfaceTexture st) {
        if (PatchProxy.proxy(new Object[]{st}, this, changeQuickRedirect, false, 122283, new Class[]{SurfaceTexture.class}, Void.TYPE).isSupported) {
            return;
        }
        if (VERBOSE) {
            LogUtil.d(Util.d(""), Util.d(""));
        }
        // The wait in awaitNewImage and this notify must use the same lock, or the waiting thread
        // could miss the signal.
        synchronized (frameSyncObject) {
            if (frameAvailable) {
                // A second frame arriving before awaitNewImage has consumed the previous one is
                // treated as an error rather than silently dropped.
                throw new RuntimeException(Util.d(""));
            }
            frameAvailable = true;
            frameSyncObject.notifyAll();
        }
    }

    /**
     * Release the GL resources.
     */
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 122284, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Assumes setup has run, because surface is released without a null check; the fields are
        // cleared afterwards so later getSurface calls return null.
        surface.release();
        if (filterList != null) {
            filterList.release();
        }
        if (previewFilter != null) {
            previewFilter.release();
        }
        if (bitmapFilter != null) {
            bitmapFilter.release();
        }
        if (surfaceTexture != null) {
            surfaceTexture.release();
        }
        if (transition != null) {
            transition.release();
        }
        if (aiBeautySuite != null) {
            aiBeautySuite.release();
        }
        surface = null;
        surfaceTexture = null;
    }

    /**
     * Set image bitmap.
     *
     * @param bitmap Background image.
     */
    public void setImageBitmap(Bitmap bitmap) {
        // Must be set before setup, since setup decides from it whether to create the bitmap
        // filter or the preview filter; renderVideoToFBO makes the same choice each frame.
        imageBitmap = bitmap;
    }

    /**
     * Set input resolution of preview.
     */
    public void setInputResolution(Resolution resolution) {
        inputResolution = resolution;
    }

    /**
     * Set output resolution of preview.
     */
    public void setOutputResolution(Resolution resolution) {
        outputResolution = resolution;
    }

    /**
     * Set rotation of preview.
     */
    public void setRotation(Rotation rotation) {
        this.rotation = rotation;
    }

    /**
     * Prepare the Surface (and EGL OpenGL) for use.
     * This creates a SurfaceTexture and a Surface backed by it.
     * The resulting SurfaceTexture should be passed to updateTexImage() after onFrameAvailable() fires.
     */
    public void setup() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 122279, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Needs outputResolution set beforehand; every framebuffer created here uses this size.
        int width = outputResolution.width(), height = outputResolution.height();
        framebufferObject = new EFramebufferObject();
        normalShader = new GlFilter();
        normalShader.setup();
        framebufferObject.setup(width, height);
        // The suite is created once and reused if setup runs again; applyBeautyEffect relies on it
        // existing whenever beautyFilter is true.
        if (beautyFilter) {
            if (aiBeautySuite == null) {
                aiBeautySuite = new AIBeautySuiteMP(AppProfile.getContext());
            }
            // constructed only to configure the beauty suite
            new EncodeVideoEffectHelper(AppProfile.getContext(), aiBeautySuite, true, AiBeautyControl.getInstance().getFilterType());
        }
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        // Generate a texture to pass to the glsl shader.
        int[] textures = new int[1];
        // This texture receives the decoder's frames through the SurfaceTexture, so it is bound to
        // the external target rather than GL_TEXTURE_2D.
        GLES20.glGenTextures(1, textures, 0);
        textureID = textures[0];
        GLES20.glBindTexture(OES_EGL_EXT, textureID);
        OpenGlUtils.setupSampler(OES_EGL_EXT, GLES20.GL_LINEAR, GLES20.GL_NEAREST);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        // Three separate targets let each pass read the previous pass's texture while drawing into
        // a different framebuffer, avoiding reading and writing the same texture.
        videoFBO = new EFramebufferObject();
        videoFBO.setup(outputResolution.width(), outputResolution.height());
        stickerFBO = new EFramebufferObject();
        stickerFBO.setup(outputResolution.width(), outputResolution.height());
        transitionFBO = new EFramebufferObject();
        transitionFBO.setup(outputResolution.width(), outputResolution.height());
        if (imageBitmap != null) {
            bitmapFilter = new GlPreviewBitmapFilter(outputResolution);
            bitmapFilter.setup();
        } else {
            previewFilter = new GlPreviewFilter(width, height);
            previewFilter.setup();
        }
        // Created after textureID exists because the SurfaceTexture streams into that texture; the
        // listener is this object, which feeds awaitNewImage.
        surfaceTexture = new SurfaceTexture(textureID);
        surfaceTexture.setOnFrameAvailableListener(this);
        surface = new Surface(surfaceTexture);
        Matrix.setIdentityM(STMatrix, 0);
    }

    public void updateImage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 122280, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Latches the newest frame without waiting, and unlike awaitNewImage it leaves
        // frameAvailable untouched.
        surfaceTexture.updateTexImage();
    }

    public void awaitNewImage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 122281, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each wait lasts up to 10 seconds; if the flag is still false after one wait, whether by
        // timeout or a spurious wakeup, the loop throws instead of waiting again.
        final int TIMEOUT_MS = 10000;
        synchronized (frameSyncObject) {
            while (!frameAvailable) {
                try {
                    frameSyncObject.wait(TIMEOUT_MS);
                    if (!frameAvailable) {
                        throw new RuntimeException(Util.d(""));
                    }
                } catch (InterruptedException ie) {
                    // shouldn't happen
                    throw new RuntimeException(ie);
                }
            }
            // Cleared under the lock so the next onFrameAvailable does not see a stale frame;
            // updateTexImage then runs outside the lock and must be on the thread whose GL context
            // owns the texture.
            frameAvailable = false;
        }
        surfaceTexture.updateTexImage();
    }

    protected SurfaceTexture surfaceTexture;
    private final Object frameSyncObject = new Object();     // guards frameAvailable
    private boolean frameAvailable;

    private Surface surface;

    private GlFilter normalShader;      // draws objects to screen
    private int textureID = -12345;

    private Resolution inputResolution;
    private Resolution outputResolution;

    private Rotation rotation = Rotation.NORMAL;

    public Surface getSurface() {
        return surface;
    }

    /**
     * Draw to the internal GL context.
     */
    public void onDrawFrame(EFramebufferObject framebufferObject, long ptsUs) {
        if (PatchProxy.proxy(new Object[]{framebufferObject, new Long(ptsUs)}, this, changeQuickRedirect, false, 122285, new Class[]{EFramebufferObject.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Both matrices start from identity each frame because scaleM and rotateM multiply into
        // the existing values and would otherwise accumulate.
        Matrix.setIdentityM(MVPMatrix, 0);
        Matrix.setIdentityM(MVPBlurBgMatrix, 0);

        float[] scaleUpFit = FillMode.getScaleAspectFit(rotation.asInt(), inputResolution.width(), inputResolution.height(), outputResolution.width(), outputResolution.height());
        float[] scaleUpCrop = FillMode.getScaleAspectCrop(rotation.asInt(), inputResolution.width(), inputResolution.height(), outputResolution.width(), outputResolution.height());

        Matrix.scaleM(MVPMatrix, 0, 1f * scaleUpFit[0], 1f * scaleUpFit[1], 1);
        Matrix.scaleM(MVPBlurBgMatrix, 0, 1f * scaleUpCrop[0], 1f * scaleUpCrop[1], 1);
        // scaleM then rotateM yields scale times rotation, so vertices are rotated first and then
        // scaled; for a rotation of 90 the quad is turned by -90 degrees about the z axis.
        if (rotation != Rotation.NORMAL) {
            Matrix.rotateM(MVPMatrix, 0, -rotation.asInt(), 0.0f, 0.0f, 1.0f);
            Matrix.rotateM(MVPBlurBgMatrix, 0, -rotation.asInt(), 0.0f, 0.0f, 1.0f);
        }

        // Sticker setup runs only once, on the first frame after construction, and only if filters
        // are present at that moment.
        boolean hasFilters = filterList != null && filterList.isFilterNotEmpty();
        if (isNewFilter) {
            if (hasFilters) {
                filterList.setFrameSize(framebufferObject.getWidth(), framebufferObject.getHeight());
                filterList.setup();
            }
            isNewFilter = false;
        }
        // The timestamp is converted to whole seconds by integer division, so 2,500,000
        // microseconds becomes 2; a null result means no transition at this time.
        transition = VideoCache.getInstance().getTransitionForDecode(ptsUs / 1000 / 1000, framebufferObject.getWidth(), framebufferObject.getHeight());

        /**
         * render video to fbo
         * */
        int textName = renderVideoToFBO();
        /**
         * apply gpu beauty
         * */
        textName = applyBeautyEffect(textName);
        /**
         *          sticker filter
         * */
        textName = applyStickerEffect(textName, ptsUs);
        /**
         *              transition filter
         * */
        textName = applyTransitionEffect(textName);
        /**
         * render to screen
         * */
        renderToScreen(textName, framebufferObject);
    }

    /**
     * Draws into transitionFBO only when a transition is active and returns its texture; otherwise
     * the incoming texture passes through unchanged.
     */
    private int applyTransitionEffect(int textName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(textName)}, this, changeQuickRedirect, false, 122289, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        if (transition != null) {
            transitionFBO.enable();
            GLES20.glViewport(0, 0, transitionFBO.getWidth(), transitionFBO.getHeight());
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            transition.draw(textName);
            textName = transitionFBO.getTexName();
        }
        return textName;
    }

    /**
     * The presentation time is passed on so time-dependent stickers draw the state for this frame;
     * with no filters the input texture is returned as is.
     */
    private int applyStickerEffect(int textName, long ptsUs) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(textName), new Long(ptsUs)}, this, changeQuickRedirect, false, 122288, new Class[]{Integer.TYPE, Long.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        if (filterList != null && filterList.isFilterNotEmpty()) {
            stickerFBO.enable();
            GLES20.glViewport(0, 0, stickerFBO.getWidth(), stickerFBO.getHeight());
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            filterList.setPresentationTimeUs(ptsUs);
            filterList.draw(textName, stickerFBO, null);
            textName = stickerFBO.getTexName();
        }
        return textName;
    }

    /**
     * Processes videoFBO's texture, which is the texture renderVideoToFBO produced just before
     * this pass, and returns the suite's output texture name.
     */
    private int applyBeautyEffect(int textName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(textName)}, this, changeQuickRedirect, false, 122287, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        if (beautyFilter) {
            textName = aiBeautySuite.faceEffectProcessFromVideo(videoFBO.getTexName(), null, videoFBO.getWidth(), videoFBO.getHeight(), 0, true);
        }
        return textName;
    }

    /**
     * Binding framebuffer 0 sends the final texture to the current EGL surface instead of an
     * offscreen target; the viewport uses the size of the framebuffer given to drawImage.
     */
    private void renderToScreen(int textName, EFramebufferObject framebufferObject) {
        if (PatchProxy.proxy(new Object[]{new Integer(textName), framebufferObject}, this, changeQuickRedirect, false, 122290, new Class[]{Integer.TYPE, EFramebufferObject.class}, Void.TYPE).isSupported) {
            return;
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glViewport(0, 0, framebufferObject.getWidth(), framebufferObject.getHeight());
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        normalShader.draw(textName, null, null);
    }

    /**
     * render decoded video, bg image, other textures to fbo;
     */
    private int renderVideoToFBO() {
        // Always draws into videoFBO and returns its texture, so every later pass starts from a
        // regular 2D texture instead of the external one.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 122286, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        videoFBO.enable();
        GLES20.glViewport(0, 0, videoFBO.getWidth(), videoFBO.getHeight());
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        // The transform must be read after updateTexImage has latched the frame, since it can
        // change from frame to frame.
        surfaceTexture.getTransformMatrix(STMatrix);
        // A background bitmap replaces the decoded video entirely in this pass; otherwise the
        // video is drawn using the fit, texture and crop matrices plus the editor's current
        // background type.
        if (imageBitmap != null) {
            bitmapFilter.draw(imageBitmap, VideoEditor.getInstance().getBackgroundType());
        } else {
            previewFilter.draw(textureID, MVPMatrix, STMatrix, MVPBlurBgMatrix, VideoEditor.getInstance().getBackgroundType());
        }
        return videoFBO.getTexName();
    }

}
