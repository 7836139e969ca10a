/*
 * Renders a camera stream through a GLSurfaceView that uses this class as its renderer.
 * onSurfaceCreated makes a texture and wraps it in the SurfaceTexture that getOutput hands out,
 * and each frame that arrives there calls requestRender, so onDrawFrame runs on the renderer
 * thread. onDrawFrame latches the frame and may pass it through cameraPreviewCallBack and draw it
 * with GLOutputFrameAutoResize. It then hands the texture and the scales from crop() to every
 * registered RendererFrameCallback. Surface availability, size changes and destruction go to the
 * base class dispatch methods, and mDispatched records whether availability was already reported.
 * Most methods first ask PatchProxy and return early, or return its result, when it reports the
 * call as supported.
 */
package com.netease.glav.record.views;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.glav.R;
import com.otaliastudios.cameraview.size.AspectRatio;
import com.netease.glav.trancode.mediaRecord.GLOutputFrameAutoResize;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * 基于opengl的相机界面视图
 */
public class GlCameraPreview extends CameraPreview implements android.opengl.GLSurfaceView.Renderer {

    public static ChangeQuickRedirect changeQuickRedirect;

    // Transform matrices
    private final float[] mTransformMatrix = new float[16];
    /**
     * Id of the texture behind mInputSurfaceTexture; zero means it is not yet created or was
     * cleared in onDestroy, which addRendererFrameCallback checks before announcing it.
     */
    private int mOutputTextureId = 0;
    /**
     * Iterated on the renderer thread while removal can come from any thread; the copy-on-write
     * set iterates a snapshot and ignores duplicate adds.
     */
    private Set<RendererFrameCallback> mRendererFrameCallbacks;
    /**
     * True once availability was dispatched for the current surface; surfaceDestroyed resets it so
     * a recreated surface is reported as available again.
     */
    private boolean mDispatched;
    private SurfaceTexture mInputSurfaceTexture;
    /**
     * Inflated layout around the GLSurfaceView, returned by getRootView, while getView yields the
     * GLSurfaceView itself.
     */
    private View mRootView;

    public GlCameraPreview(@NonNull Context context,
                    @NonNull ViewGroup parent,
                    @Nullable SurfaceCallback callback) {
        super(context, parent, callback);
        mRendererFrameCallbacks = new CopyOnWriteArraySet<>(new HashSet<RendererFrameCallback>());
    }

    /**
     * 添加opengl相关的帧回调
     *
     * @param callback 回调接口
     */
    public void addRendererFrameCallback(@NonNull final RendererFrameCallback callback) {
        // The add runs on the renderer thread; a callback added after the texture exists is told
        // its id at once, otherwise it learns it from the loop queued in onSurfaceCreated.
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 137177, new Class[]{RendererFrameCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        ((GLSurfaceView) getView()).queueEvent(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 137184, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                mRendererFrameCallbacks.add(callback);
                if (mOutputTextureId != 0) {
                    callback.onRendererTextureCreated(mOutputTextureId);
                }
            }
        });
    }

    @Override
    public void crop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 137176, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mCropTask.start();
        // Scales are computed only when input and output sizes are all known; otherwise mScaleX
        // and mScaleY keep their previous values, while the crop task is still started and ended.
        if (mInputStreamWidth > 0 && mInputStreamHeight > 0 && mOutputSurfaceWidth > 0 && mOutputSurfaceHeight > 0) {
            AspectRatio outputRatio = AspectRatio.of(mOutputSurfaceWidth, mOutputSurfaceHeight);
            AspectRatio inputRatio = AspectRatio.of(mInputStreamWidth, mInputStreamHeight);
            float scaleX;
            float scaleY;
            // The axis whose ratio must grow is scaled above 1 so the stream fills the surface.
            // Example: output 1000x1000 gives 1.0 and input 1600x900 about 1.778, so scaleX is
            // 1.778, scaleY is 1, mCropping is true and mScaleX ends near 0.5625.
            if (outputRatio.toFloat() >= inputRatio.toFloat()) {
                scaleX = 1.f;
                scaleY = outputRatio.toFloat() / inputRatio.toFloat();

            } else {
                scaleX = inputRatio.toFloat() / outputRatio.toFloat();
                scaleY = 1.f;
            }
            // Overscale of up to 2% does not count as cropping, so nearly equal ratios leave
            // mCropping false.
            mCropping = scaleX > 1.02f || scaleY > 1.02f;
            // Stored as reciprocals between 0 and 1 and passed to each RendererFrameCallback in
            // onDrawFrame.
            mScaleX = 1.f / scaleX;
            mScaleY = 1.f / scaleY;
            final GLSurfaceView view = (GLSurfaceView) getView();
            // Redraws so the new scales reach the callbacks without waiting for the next camera
            // frame.
            view.requestRender();
        }
        mCropTask.end(null);
    }

    /**
     * Fraction of the stream kept on each axis; 1 means no crop, the value until crop() runs with
     * known sizes.
     */
    float mScaleX = 1.f;
    float mScaleY = 1.f;


    // 获取显示的输出流，这里是surfacetexture
    @NonNull
    @Override
    public SurfaceTexture getOutput() {
        // Created in onSurfaceCreated, released and cleared in onDestroy.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 137179, new Class[0], Object.class);
        if (result.isSupported) {
            return (SurfaceTexture) result.result;
        }
        return mInputSurfaceTexture;
    }

    // 获取输出流的类型，surfacetexture
    @Override
    @NonNull
    public Class<SurfaceTexture> getOutputClass() {
        return SurfaceTexture.class;
    }

    @NonNull
    @Override
    View getRootView() {
        return mRootView;
    }

    /**
     * Filled from the SurfaceTexture transform in onDrawFrame only when cameraPreviewCallBack is
     * set, and reused every frame.
     */
    private float[] mSTMatrix = new float[16];

    // 创建显示的view ，这里是GLSurfaceView
    @NonNull
    @Override
    public View onCreateView(@NonNull Context context, @NonNull ViewGroup parent) {
        PatchProxyResult viewResult = PatchProxy.proxy(new Object[]{context, parent}, this, changeQuickRedirect, false, 137180, new Class[]{Context.class, ViewGroup.class}, View.class);
        if (viewResult.isSupported) {
            return (View) viewResult.result;
        }
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, parent}, this, changeQuickRedirect, false, 137169, new Class[]{Context.class, ViewGroup.class}, GLSurfaceView.class);
        if (result.isSupported) {
            return (GLSurfaceView) result.result;
        }
        // Inflated without attaching; it is added at index 0 below, so it sits beneath the
        // parent's other children.
        ViewGroup rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.cameraview_gl_view, parent, false);
        final GLSurfaceView view = rootView.findViewById(R.id.gl_surface_view);
        // GLES 2 context; setRenderMode must follow setRenderer, and RENDERMODE_WHEN_DIRTY draws
        // only on requestRender, which the frame listener and crop() issue.
        view.setEGLContextClientVersion(2);
        view.setRenderer(this);
        view.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        view.getHolder().addCallback(new SurfaceHolder.Callback() {

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 137181, new Class[]{SurfaceHolder.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Besides notifying the base class, clearing mDispatched makes the next
                // onSurfaceChanged report availability rather than a size change.
                dispatchOnSurfaceDestroyed();
                mDispatched = false;
            }
        });
        parent.addView(rootView, 0);
        mRootView = rootView;
        // The GLSurfaceView, not the root, is returned, which the GLSurfaceView casts of getView
        // throughout rely on.
        return view;
    }


    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 137170, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // GLSurfaceView must get onResume and onPause to restart or stop its render thread and EGL
        // context.
        super.onResume();
        ((GLSurfaceView) getView()).onResume();
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 137171, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        ((GLSurfaceView) getView()).onPause();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 137172, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // The listener is removed before release so no further requestRender follows, and the id
        // returns to zero so callbacks added later get no stale texture.
        mRendererFrameCallbacks.clear();
        if (mInputSurfaceTexture != null) {
            mInputSurfaceTexture.setOnFrameAvailableListener(null);
            mInputSurfaceTexture.release();
            mInputSurfaceTexture = null;
        }
        mOutputTextureId = 0;
        if (mGLOutputFrameAutoResize != null) {
            mGLOutputFrameAutoResize.release();
            mGLOutputFrameAutoResize = null;
        }
    }

    @RendererThread
    @Override
    public void onSurfaceCreated(GL10 unused, EGLConfig config) {
        if (!PatchProxy.proxy(new Object[]{unused, config}, this, changeQuickRedirect, false, 137173, new Class[]{GL10.class, EGLConfig.class}, Void.TYPE).isSupported) {
            // Runs on the renderer thread with a current EGL context, which texture creation
            // needs; existing callbacks are told the id in a queued event after this returns.
            mGLOutputFrameAutoResize = new GLOutputFrameAutoResize();
            mOutputTextureId = mGLOutputFrameAutoResize.createTexture();
            mInputSurfaceTexture = new SurfaceTexture(mOutputTextureId);
            ((GLSurfaceView) getView()).queueEvent(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 137182, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    for (RendererFrameCallback callback : mRendererFrameCallbacks) {
                        callback.onRendererTextureCreated(mOutputTextureId);
                    }
                }
            });
            // Every camera frame that arrives requests one render; requestRender may be called
            // from any thread.
            mInputSurfaceTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
                @Override
                public void onFrameAvailable(SurfaceTexture surfaceTexture) {
                    if (PatchProxy.proxy(new Object[]{surfaceTexture}, this, changeQuickRedirect, false, 137183, new Class[]{SurfaceTexture.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    GLSurfaceView glSurfaceView = (GLSurfaceView) getView();
                    glSurfaceView.requestRender();
                }
            });
        }
    }

    @RendererThread
    @Override
    public void onSurfaceChanged(GL10 unused, int width, int height) {
        if (!PatchProxy.proxy(new Object[]{unused, new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 137174, new Class[]{GL10.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            // The first call reports availability; later calls dispatch only when the size differs
            // from the stored output size, so a repeat with the same size does nothing.
            unused.glViewport(0, 0, width, height);
            if (!mDispatched) {
                dispatchOnSurfaceAvailable(width, height);
                mDispatched = true;
            } else if (width != mOutputSurfaceWidth || height != mOutputSurfaceHeight) {
                dispatchOnSurfaceSizeChanged(width, height);
            }
        }
    }

    // 绘制当前帧并分发给渲染回调
    @RendererThread
    @Override
    public void onDrawFrame(GL10 unused) {
        if (PatchProxy.proxy(new Object[]{unused}, this, changeQuickRedirect, false, 137175, new Class[]{GL10.class}, Void.TYPE).isSupported) {
            return;
        }
        // Until the input stream size is known, no frame is latched and nothing is drawn or passed
        // on.
        if (mInputStreamWidth > 0 && mInputStreamHeight > 0) {
            mInputSurfaceTexture.updateTexImage();
        } else {
            return;
        }
        // 切换摄像头后跳过若干帧
        if (switchCameraed) {
            // With skipFrame at zero, five consecutive frames are dropped: the fifth raises it to
            // 5, resets it and clears switchCameraed, and the next frame draws.
            if (++skipFrame > 4) {
                skipFrame = 0;
                switchCameraed = false;
            }
            return;
        }
        // Without cameraPreviewCallBack nothing is drawn here and callbacks get the camera
        // texture; with it, processPreview may return another texture, which is drawn resized and
        // passed on.
        int textureId = mOutputTextureId;
        if (cameraPreviewCallBack != null) {
            int width = mInputStreamWidth;
            int height = mInputStreamHeight;
            // mPreviewStreamSize, when set, replaces only the size given to processPreview;
            // drawFrame still uses the input stream size.
            if (mPreviewStreamSize != null) {
                width = mPreviewStreamSize.getWidth();
                height = mPreviewStreamSize.getHeight();
            }
            mInputSurfaceTexture.getTransformMatrix(mSTMatrix);
            textureId = cameraPreviewCallBack.processPreview(mOutputTextureId, mSTMatrix, width, height);
            mGLOutputFrameAutoResize.drawFrame(textureId, mSTMatrix, mInputStreamWidth, mInputStreamHeight, mOutputSurfaceWidth, mOutputSurfaceHeight);
        }
        for (RendererFrameCallback frameCallback : mRendererFrameCallbacks) {
            frameCallback.onRendererFrame(mInputSurfaceTexture, mScaleX, mScaleY, textureId, unused);
        }
    }

    /**
     * opengl相关的回调
     *
     */
    public interface RendererFrameCallback {

        /**
         * Called on the renderer thread with the camera texture id, from onSurfaceCreated or at
         * registration when the texture already exists.
         */
        @RendererThread
        void onRendererTextureCreated(int textureId);

        /**
         * Called once per drawn frame, after any processing, with the crop scales and the texture
         * that was produced.
         */
        @RendererThread
        void onRendererFrame(SurfaceTexture surfaceTexture, float scaleX, float scaleY,
                             int textureId, GL10 gl);
    }

    /**
     * crop() computes scales, so cropping is reported as supported.
     */
    @Override
    public boolean supportsCropping() {
        return true;
    }

    /**
     * 移除opengl相关的帧回调
     *
     * @param callback 回调接口
     */
    public void removeRendererFrameCallback(@NonNull final RendererFrameCallback callback) {
        // Removed without queueing; a draw loop already iterating its snapshot may still deliver
        // that frame to the removed callback.
        if (!PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 137178, new Class[]{RendererFrameCallback.class}, Void.TYPE).isSupported) {
            mRendererFrameCallbacks.remove(callback);
        }
    }
}
