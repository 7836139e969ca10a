/*
 * Plays video frames from a CustomExoPlayer through an external OES texture and renders each one
 * through a chain of offscreen framebuffers before drawing it to the target framebuffer handed in
 * by the base renderer. onSurfaceCreated makes the texture, the filters and the framebuffer
 * objects, and attaches the texture to the player on the main thread. onSurfaceChanged sizes those
 * framebuffers, and onDrawFrame then runs video, beauty, sticker and transition stages, each
 * taking the previous stage's texture id. A frame-ready flag guarded by this object's monitor
 * links the SurfaceTexture callback to the GL thread. The volatile video size is written from the
 * player's metadata callback and read while drawing.
 */
package com.netease.gl.serviceshortvideo.shortvideo.videoedit;

import android.graphics.PixelFormat;
import android.graphics.SurfaceTexture;
import android.media.MediaFormat;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.OptIn;
import androidx.media3.common.Format;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.CustomExoPlayer;
import androidx.media3.exoplayer.video.VideoFrameMetadataListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.aoe.AIBeautySuiteMP;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.serviceshortvideo.bean.VideoSrcItem;
import com.netease.gl.serviceshortvideo.shortvideo.entity.bean.Resolution;
import com.netease.gl.serviceshortvideo.shortvideo.entity.bean.VideoStickerItem;
import com.netease.gl.serviceshortvideo.shortvideo.utils.AiBeautyControl;
import com.netease.gl.serviceshortvideo.shortvideo.videoedit.filter.GlFilter;
import com.netease.gl.serviceshortvideo.shortvideo.videoedit.filter.GlPreviewFilter;
import com.netease.gl.serviceshortvideo.shortvideo.videoedit.filter.GlStickerFilter;
import com.netease.gl.serviceshortvideo.shortvideo.videoedit.transitions.Transition;
import com.netease.glav.opengl.OpenGlUtils;
import jp.co.cyberagent.android.gpuimage.util.Rotation;
import com.netease.xcrash.Util;

import javax.microedition.khronos.egl.EGLConfig;

/**
 * Use as a derivation of EFrameBufferObjectRenderer.
 */
@OptIn(markerClass = UnstableApi.class)
public class EPlayerRenderer extends EFrameBufferObjectRenderer implements
        SurfaceTexture.OnFrameAvailableListener, VideoFrameMetadataListener {
    private final static String TAG = EPlayerRenderer.class.getSimpleName();
    /**
     * Consulted by every PatchProxy guard below; when a guard reports isSupported, the method
     * returns early or returns the guard's result instead of running its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final GLSurfaceView glPreview;
    /**
     * Created lazily by addStickerFilter; its GL setup is deferred to the GL thread through
     * isNewFilter.
     */
    private GlStickerFilter glFilter;
    private ESurfaceTexture previewTexture;
    /**
     * Set on the GL thread by queued sticker events and by onSurfaceCreated; onDrawFrame consumes
     * it by resizing the sticker filter to the target framebuffer and re-running setup.
     */
    private boolean isNewFilter;
    /**
     * Id of the external OES texture that decoded frames are streamed into, created in
     * onSurfaceCreated.
     */
    private int texName;
    /**
     * Read and written only inside synchronized (this): set by onFrameAvailable, cleared by
     * onDrawFrame after updateTexImage and by onSurfaceCreated.
     */
    private boolean updateSurface = false;
    private GlPreviewFilter previewFilter;
    /**
     * Rebuilt every frame: MVPMatrix places the video quad, MVPBlurBgMatrix the background, and
     * STMatrix holds the SurfaceTexture's texture transform.
     */
    private final float[] MVPMatrix = new float[16];
    private final float[] MVPBlurBgMatrix = new float[16];
    private final float[] STMatrix = new float[16];
    private int surfaceW;
    private int surfaceH;
    /**
     * Orientation-corrected size of the decoded video, written off the GL thread by the player
     * callbacks and read in onDrawFrame, hence volatile.
     */
    private volatile int currVideoW;
    private volatile int currVideoH;
    /**
     * The three framebuffers are created in onSurfaceCreated but only get storage when
     * onSurfaceChanged sizes them to the surface.
     */
    private EFramebufferObject videoFBO;
    private EFramebufferObject transitionFBO;
    private Transition transition;
    private EFramebufferObject stickerFBO;
    private GlFilter videoFilter;
    private CustomExoPlayer simpleExoPlayer;
    private AIBeautySuiteMP aiBeautySuite;
    /**
     * Used to run player calls on the main thread and emptied in release.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public EPlayerRenderer(@NonNull GLSurfaceView glPreview) {
        // Sets the view's surface to 24-bit RGB before storing the view.
        glPreview.getHolder().setFormat(PixelFormat.RGB_888);
        this.glPreview = glPreview;
    }

    /**
     * Notified from onSurfaceCreated with the SurfaceTexture and view size, so it must be set
     * before the surface is created.
     */
    RenderCallback callback = null;

    public interface RenderCallback {
        void onRenderCreated(SurfaceTexture surfaceTexture, int width, int height);
    }

    /**
     * The filter object is created on the caller's thread, but addSticker runs on the GL thread
     * through queueEvent; isNewFilter makes the next frame call setup with the context current.
     */
    public void addStickerFilter(final VideoStickerItem videoStickerItem) {
        if (PatchProxy.proxy(new Object[]{videoStickerItem}, this, changeQuickRedirect, false, 122298, new Class[]{VideoStickerItem.class}, Void.TYPE).isSupported) {
            return;
        }
        if (glFilter == null) {
            glFilter = new GlStickerFilter();
        }
        glPreview.queueEvent(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 122313, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                glFilter.addSticker(videoStickerItem);
                isNewFilter = true;
                glPreview.requestRender();
            }
        });
    }

    /**
     * Does nothing until a sticker has been added; removal and then the item's own release run on
     * the GL thread, so no later frame draws a released item.
     */
    public void removeStickerFilter(final VideoStickerItem videoStickerItem) {
        if (PatchProxy.proxy(new Object[]{videoStickerItem}, this, changeQuickRedirect, false, 122299, new Class[]{VideoStickerItem.class}, Void.TYPE).isSupported) {
            return;
        }
        if (glFilter != null) {
            glPreview.queueEvent(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 122314, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    glFilter.removeSticker(videoStickerItem);
                    isNewFilter = true;
                    glPreview.requestRender();
                    videoStickerItem.release();
                }
            });
        }
    }

    public AIBeautySuiteMP getAiBeautySuite() {
        return aiBeautySuite;
    }

    /**
     * Returns the size last recorded by onSurfaceCreated or onSurfaceChanged, read without
     * locking.
     */
    public Resolution getSurfaceResolution() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 122297, new Class[0], Resolution.class);
        if (result.isSupported) {
            return (Resolution) result.result;
        }
        return new Resolution(surfaceW, surfaceH);
    }

    /**
     * Here we do the setup of GLES and other resources.
     */
    @Override
    public void onSurfaceCreated(final EGLConfig eglConfig) {
        if (PatchProxy.proxy(new Object[]{eglConfig}, this, changeQuickRedirect, false, 122300, new Class[]{EGLConfig.class}, Void.TYPE).isSupported) {
            return;
        }
        // Built once and reused when the surface is recreated; prepareBeautyEffect depends on it
        // being non-null.
        if (aiBeautySuite == null) {
            aiBeautySuite = new AIBeautySuiteMP(glPreview.getContext());
        }
        // Reset beauty type.
        AiBeautyControl.getInstance().clearBeautyType();

        GLES20.glClearColor(0f, 0f, 0f, 1f);
        // generate texture
        int[] textures = new int[1];
        // The first element of this array is reused below as the output slot for the max texture
        // size query.
        GLES20.glGenTextures(1, textures, 0);
        texName = textures[0];

        // Initial size taken from the view; onSurfaceChanged overwrites it with the size GL
        // reports.
        surfaceW = glPreview.getWidth();
        surfaceH = glPreview.getHeight();
        if (simpleExoPlayer != null) {
            simpleExoPlayer.sendSurfaceSize(surfaceW, surfaceH);
        }
        previewTexture = new ESurfaceTexture(texName);
        previewTexture.setOnFrameAvailableListener(this);
        // Sizes the producer buffers to the view so decoded frames match the surface.
        previewTexture.getSurfaceTexture().setDefaultBufferSize(glPreview.getWidth(), glPreview.getHeight());
        if (callback != null) {
            LogUtil.d(TAG, Util.d("") + glPreview.getWidth() + Util.d("") + glPreview.getHeight());
            callback.onRenderCreated(previewTexture.getSurfaceTexture(), glPreview.getWidth(), glPreview.getHeight());
        }

        // Binds the OES texture and sets nearest sampling on it before any frame is sampled.
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texName);
        OpenGlUtils.setupSampler(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_NEAREST, GLES20.GL_NEAREST);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);

        // Fresh objects for the new context; drawing before onSurfaceChanged sizes them is not
        // supported.
        videoFBO = new EFramebufferObject();
        stickerFBO = new EFramebufferObject();
        transitionFBO = new EFramebufferObject();

        // Both filters are created and set up only on the first surface creation and kept
        // afterwards.
        if (previewFilter == null) {
            previewFilter = new GlPreviewFilter(surfaceW, surfaceH);
            previewFilter.setup();
        }

        if (videoFilter == null) {
            videoFilter = new GlFilter();
            videoFilter.setup();
        }

        // Attach the preview texture to the player on the main thread.
        mHandler.post(() -> {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 122312, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (simpleExoPlayer != null) {
                Surface surface = new Surface(previewTexture.getSurfaceTexture());
                simpleExoPlayer.setVideoSurface(surface);
            }
        });
        // Drops any pending frame flag under the same lock onFrameAvailable uses, so the new
        // texture is not updated from a stale signal.
        synchronized (this) {
            updateSurface = false;
        }

        // An existing sticker filter must be set up again in the new context, so the next frame is
        // told to do it.
        if (glFilter != null) {
            isNewFilter = true;
        }

        // Query the max texture size
        GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, textures, 0);
    }

    /**
     * Here we do the setup that is necessary if we need to know the size of the rendering area.
     */
    @Override
    public void onSurfaceChanged(final int width, final int height) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(width), Integer.valueOf(height)}, this, changeQuickRedirect, false, 122301, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Records the size GL reports; every framebuffer and the sticker filter are resized to it
        // below.
        surfaceW = width;
        surfaceH = height;

        LogUtil.d(TAG, Util.d("") + width + Util.d("") + height + Util.d("") + surfaceW + Util.d("") + surfaceH);

        if (simpleExoPlayer != null) {
            simpleExoPlayer.sendSurfaceSize(surfaceW, surfaceH);
        }
        if (previewTexture != null && previewTexture.getSurfaceTexture() != null) {
            previewTexture.getSurfaceTexture().setDefaultBufferSize(surfaceW, surfaceH);
        }
        // Resized on every change, keeping all stage outputs the same size as the surface.
        stickerFBO.setup(surfaceW, surfaceH);
        videoFBO.setup(surfaceW, surfaceH);
        transitionFBO.setup(surfaceW, surfaceH);

        if (glFilter != null) {
            glFilter.setFrameSize(surfaceW, surfaceH);
        }
    }

    @Override
    public void onDrawFrame(EFramebufferObject fbo) {
        // Skips drawing entirely until a player is set and the preview texture exists; release
        // nulls the texture so later frames stop here.
        if (PatchProxy.proxy(new Object[]{fbo}, this, changeQuickRedirect, false, 122302, new Class[]{EFramebufferObject.class}, Void.TYPE).isSupported
                || simpleExoPlayer == null
                || previewTexture == null) {
            return;
        }

        // The clip is looked up by the player's current item index; without a clip or an output
        // resolution the frame is skipped.
        long currentTimePosition = VideoEditor.getInstance().getCurrentTimePosition();
        int index = simpleExoPlayer.getCurrentMediaItemIndex();
        VideoSrcItem video = VideoCache.getInstance().getCurrentVideo(index);
        if (video == null) {
            return;
        }
        if (VideoEditor.getInstance().getResolution() == null) {
            return;
        }
        // Matrices are reset each frame, then scaled, then rotated, so earlier frames never
        // accumulate.
        Matrix.setIdentityM(MVPMatrix, 0);
        Matrix.setIdentityM(MVPBlurBgMatrix, 0);

        Rotation rotation = video.getRotation();
        int rotate = rotation.asInt();
        int videoW = VideoEditor.getInstance().getResolution().width();
        int videoH = VideoEditor.getInstance().getResolution().height();
        // The video scale fits the decoded size (currVideoW x currVideoH) into the output
        // resolution and surface; the background scale fits the output resolution into the
        // surface.
        float[] scale = FillMode.getScaleAspectFit(rotate, currVideoW, currVideoH, videoW, videoH, surfaceW, surfaceH);
        float[] scaleBg = FillMode.getScaleAspectFit(rotate, videoW, videoH, surfaceW, surfaceH);

        float previewRate = VideoEditor.getInstance().getPreviewSizeRate();
        // A positive preview rate switches the background to aspect-crop of the decoded size,
        // filling the surface instead of fitting inside it.
        if (previewRate > 0) {
            scaleBg = FillMode.getScaleAspectCrop(rotate, currVideoW, currVideoH, surfaceW, surfaceH);
        }

        Matrix.scaleM(MVPMatrix, 0, 1f * scale[0], 1f * scale[1], 1);
        Matrix.scaleM(MVPBlurBgMatrix, 0, 1f * scaleBg[0], 1f * scaleBg[1], 1);

        // Rotates about the z axis by the negated clip rotation, so a 90 rotation becomes -90
        // degrees on both matrices.
        if (rotation != Rotation.NORMAL) {
            Matrix.rotateM(MVPMatrix, 0, -rotate, 0, 0, 1);
            Matrix.rotateM(MVPBlurBgMatrix, 0, -rotate, 0, 0, 1);
        }
        // Holding the lock makes the check-and-clear atomic against onFrameAvailable, so a frame
        // signalled meanwhile is not lost; updateTexImage runs only when a new frame arrived.
        synchronized (this) {
            if (updateSurface) {
                previewTexture.updateTexImage();
                previewTexture.getSurfaceTexture().getTransformMatrix(STMatrix);
                updateSurface = false;
            }
        }
        // Deferred sticker setup, sized to the target framebuffer rather than the surface.
        if (isNewFilter) {
            if (glFilter != null) {
                glFilter.setFrameSize(fbo.getWidth(), fbo.getHeight());
                glFilter.setup();
            }
            isNewFilter = false;
        }

        // Looked up per frame from the current time; null means no transition applies, and that
        // stage passes its input through.
        transition = VideoCache.getInstance().getTransition(currentTimePosition, fbo.getWidth(), fbo.getHeight());
        // Each stage returns the texture id for the next; a stage with nothing to do returns its
        // input unchanged.
        int textureId = renderVideoToFBO();
        textureId = prepareBeautyEffect(textureId);
        // The value passed as presentation time is currentTimePosition multiplied by 1,000,000, so
        // a position of 3 becomes 3,000,000.
        textureId = prepareStickerEffect(textureId, 1000L * (currentTimePosition * 1000L));
        textureId = prepareTransitionEffect(textureId);
        renderToScreen(textureId, fbo);
    }

    /**
     * Passes the video texture and videoFBO size to the beauty suite and returns the texture it
     * hands back as the next stage's input.
     */
    private int prepareBeautyEffect(int textureId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{textureId}, this, changeQuickRedirect, false, 122304, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        int processTex;
        processTex = aiBeautySuite.faceEffectProcessFromVideo(textureId, null, videoFBO.getWidth(), videoFBO.getHeight(), 0, true);
        return processTex;
    }

    private int prepareStickerEffect(int textureId, long presentationTimeUs) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(textureId), Long.valueOf(presentationTimeUs)}, this, changeQuickRedirect, false, 122305, new Class[]{Integer.TYPE, Long.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // With no stickers, no extra pass is drawn and the input texture is returned as is.
        if (glFilter != null && glFilter.isFilterNotEmpty()) {
            stickerFBO.enable();
            // Clears and draws at the sticker framebuffer's full size, with the presentation time
            // set before drawing so time-based stickers match the frame.
            GLES20.glViewport(0, 0, stickerFBO.getWidth(), stickerFBO.getHeight());
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            glFilter.setPresentationTimeUs(presentationTimeUs);
            glFilter.draw(textureId, stickerFBO, null);
            textureId = stickerFBO.getTexName();
        }
        return textureId;
    }

    private int prepareTransitionEffect(int textureId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{textureId}, this, changeQuickRedirect, false, 122306, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Draws the current transition into its own framebuffer and returns that framebuffer's
        // texture.
        if (transition != null) {
            transitionFBO.enable();
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            transition.draw(textureId);
            textureId = transitionFBO.getTexName();
        }
        return textureId;
    }

    /**
     * Samples the OES texture through previewFilter with the video and background matrices; the
     * editor's background type chooses how the area around the video is filled.
     */
    private int renderVideoToFBO() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 122303, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        videoFBO.enable();
        GLES20.glViewport(0, 0, videoFBO.getWidth(), videoFBO.getHeight());
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        previewFilter.draw(texName, MVPMatrix, STMatrix, MVPBlurBgMatrix, VideoEditor.getInstance().getBackgroundType());
        int textureId = videoFBO.getTexName();
        return textureId;
    }

    /**
     * Final pass copying the chain's result into the framebuffer supplied by the base renderer.
     */
    private void renderToScreen(int textureId, EFramebufferObject fbo) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(textureId), fbo}, this, changeQuickRedirect, false, 122307, new Class[]{Integer.TYPE, EFramebufferObject.class}, Void.TYPE).isSupported) {
            return;
        }
        fbo.enable();
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        videoFilter.draw(textureId, fbo, null);
    }

    @Override
    public void onFrameAvailable(SurfaceTexture st) {
        // The guard is inside the lock; setting the flag and requesting a render wake the GL
        // thread to pull the new frame.
        synchronized (this) {
            if (PatchProxy.proxy(new Object[]{st}, this, changeQuickRedirect, false, 122308, new Class[]{SurfaceTexture.class}, Void.TYPE).isSupported) {
                return;
            }
            updateSurface = true;
            glPreview.requestRender();
        }
    }

    /**
     * Frees the filters, the preview texture, the current transition and the beauty suite, then
     * drops pending main-thread posts so the surface attach cannot run afterwards.
     */
    void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 122311, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (glFilter != null) {
            glFilter.release();
        }
        if (previewFilter != null) {
            previewFilter.release();
        }
        if (videoFilter != null) {
            videoFilter.release();
        }
        if (previewTexture != null) {
            previewTexture.release();
            previewTexture = null;
        }
        if (transition != null) {
            transition.release();
        }
        if (aiBeautySuite != null) {
            aiBeautySuite.release();
        }
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Must be called before onSurfaceCreated for the callback to receive the texture.
     */
    public void setCallback(RenderCallback callback) {
        this.callback = callback;
    }

    /**
     * A zero width or height is ignored and the previous size kept; the values should already be
     * orientation-corrected, as onDrawFrame uses them directly.
     */
    public void setCurrVideoSize(int w, int h) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(w), Integer.valueOf(h)}, this, changeQuickRedirect, false, 122310, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (w != 0 && h != 0) {
            currVideoW = w;
            currVideoH = h;
        }
        Log.d(TAG, Util.d("") + currVideoW + Util.d("") + currVideoH);
    }

    /**
     * Needed before onSurfaceCreated's main-thread post runs for the surface to be attached; while
     * null, onDrawFrame draws nothing.
     */
    void setExoPlayer(CustomExoPlayer exoPlayer) {
        this.simpleExoPlayer = exoPlayer;
    }

    @Override
    public void onVideoFrameAboutToBeRendered(
            long presentationTimeUs,
            long releaseTimeNs,
            @NonNull Format format,
            @Nullable MediaFormat mediaFormat) {
        if (PatchProxy.proxy(new Object[]{Long.valueOf(presentationTimeUs), Long.valueOf(releaseTimeNs), format, mediaFormat}, this, changeQuickRedirect, false, 122309, new Class[]{Long.TYPE, Long.TYPE, Format.class, MediaFormat.class}, Void.TYPE).isSupported) {
            return;
        }
        // For 90 or 270 degrees width and height are swapped, so 1920x1080 at 90 is stored as
        // 1080x1920.
        int w = format.width;
        int h = format.height;
        int degree = format.rotationDegrees;
        if (degree == 90 || degree == 270) {
            int tmp = w;
            w = h;
            h = tmp;
        }
        // A zero dimension leaves the previous size in place.
        if (w == 0 || h == 0) {
            // may 0,0, not good format
        } else {
            currVideoW = w;
            currVideoH = h;
        }
        Log.d(TAG, Util.d("") + currVideoW + Util.d("") + currVideoH);
    }
}
