package com.netease.gl.glidentify.video.cameraview;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.netease.gl.glidentify.video.CameraPreviewCallBack;
import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Preview;
import com.otaliastudios.cameraview.filter.Filter;
import com.otaliastudios.cameraview.preview.CameraPreview;
import com.otaliastudios.cameraview.preview.RendererCameraPreview;
import com.otaliastudios.cameraview.preview.RendererFrameCallback;
import com.otaliastudios.cameraview.size.Size;

import java.io.File;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The library's camera view with what the face detect recording adds: a per-frame callback with the
 * camera's texture on the GL thread, tasks run on that thread, snapshot videos with a wanted length,
 * the camera's id and orientation, and onVideoFailure for this package's listeners.
 */
public class CameraView extends com.otaliastudios.cameraview.CameraView {

    private final Queue<Runnable> mGLTasks = new ConcurrentLinkedQueue<>();
    private final List<CameraListener> mOwnListeners = new CopyOnWriteArrayList<>();
    private volatile CameraPreviewCallBack mCameraPreviewCallBack;
    private volatile int mTextureId;
    private CameraPreview mCameraPreview;
    private boolean mTakingSnapshotVideo;
    private volatile boolean mFocus;
    private com.otaliastudios.cameraview.CameraListener mInnerListener;

    public CameraView(Context context) {
        super(context);
        init();
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mInnerListener = new com.otaliastudios.cameraview.CameraListener() {
            @Override
            public void onCameraError(CameraException exception) {
                if (exception.getReason() == CameraException.REASON_VIDEO_FAILED) {
                    mTakingSnapshotVideo = false;
                    for (CameraListener listener : mOwnListeners) {
                        listener.onVideoFailure(null, exception);
                    }
                }
            }

            @Override
            public void onVideoRecordingEnd() {
                mTakingSnapshotVideo = false;
                for (CameraListener listener : mOwnListeners) {
                    listener.onStopRecordFinished();
                }
            }

            @Override
            public void onAutoFocusStart(PointF point) {
                mFocus = false;
            }

            @Override
            public void onAutoFocusEnd(boolean successful, PointF point) {
                mFocus = successful;
            }
        };
        super.addCameraListener(mInnerListener);
    }

    @Override
    protected CameraPreview instantiatePreview(Preview preview, Context context, ViewGroup container) {
        CameraPreview cameraPreview = super.instantiatePreview(preview, context, container);
        mCameraPreview = cameraPreview;
        if (cameraPreview instanceof RendererCameraPreview) {
            ((RendererCameraPreview) cameraPreview).addRendererFrameCallback(new RendererFrameCallback() {
                @Override
                public void onRendererTextureCreated(int textureId) {
                    mTextureId = textureId;
                }

                @Override
                public void onRendererFrame(SurfaceTexture surfaceTexture, int rotation, float scaleX, float scaleY) {
                    onGLFrame(surfaceTexture);
                }

                @Override
                public void onRendererFilterChanged(Filter filter) {
                }
            });
        }
        return cameraPreview;
    }

    private void onGLFrame(SurfaceTexture surfaceTexture) {
        Runnable task;
        while ((task = mGLTasks.poll()) != null) {
            task.run();
        }
        CameraPreviewCallBack callBack = mCameraPreviewCallBack;
        CameraPreview cameraPreview = mCameraPreview;
        if (callBack == null || mTextureId == 0 || cameraPreview == null) {
            return;
        }
        float[] matrix = new float[16];
        surfaceTexture.getTransformMatrix(matrix);
        Size size = cameraPreview.getSurfaceSize();
        // The library draws the camera texture itself: the texture the callback returns is not shown.
        callBack.processPreview(mTextureId, matrix, size.getWidth(), size.getHeight());
    }

    @Override
    public void addCameraListener(com.otaliastudios.cameraview.CameraListener cameraListener) {
        super.addCameraListener(cameraListener);
        if (cameraListener instanceof CameraListener) {
            mOwnListeners.add((CameraListener) cameraListener);
        }
    }

    @Override
    public void removeCameraListener(com.otaliastudios.cameraview.CameraListener cameraListener) {
        super.removeCameraListener(cameraListener);
        mOwnListeners.remove(cameraListener);
    }

    @Override
    public void clearCameraListeners() {
        super.clearCameraListeners();
        mOwnListeners.clear();
        super.addCameraListener(mInnerListener);
    }

    /** Toggles the facing and tells this package's listeners that the camera was switched. */
    @Override
    public Facing toggleFacing() {
        Facing facing = super.toggleFacing();
        for (CameraListener listener : mOwnListeners) {
            listener.switchCamera();
        }
        return facing;
    }

    /** Whether the last auto focus succeeded; false while one runs or before the first. */
    public boolean isFocus() {
        return mFocus;
    }

    public void setCameraPreviewCallBack(CameraPreviewCallBack cameraPreviewCallBack) {
        mCameraPreviewCallBack = cameraPreviewCallBack;
    }

    /** Runs the task on the GL thread before the next preview frame is handed on. */
    public void postOnGLThread(Runnable runnable) {
        mGLTasks.offer(runnable);
    }

    /**
     * Takes a snapshot video of at most durationMillis; when videoDuration (ms) is more than 0, the
     * listener is told once that much has been recorded.
     */
    public void takeVideoSnapshot(File file, int durationMillis, long videoDuration,
                                  final VideoRecorder.VideoDurationFinishListener listener) {
        mTakingSnapshotVideo = true;
        takeVideoSnapshot(file, durationMillis);
        if (listener != null && videoDuration > 0) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    listener.onFinish();
                }
            }, videoDuration);
        }
    }

    public boolean isTakingSnapShotVideo() {
        return mTakingSnapshotVideo && isTakingVideo();
    }

    /** The id of the camera that faces the current facing, -1 when there is none. */
    public int getCameraId() {
        int wanted = getFacing() == Facing.FRONT ? Camera.CameraInfo.CAMERA_FACING_FRONT
                : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == wanted) {
                return id;
            }
        }
        return -1;
    }

    /** The sensor orientation (degrees) of the camera that the view opens, 0 when there is none. */
    public int getCameraOrientationOnStart() {
        int id = getCameraId();
        if (id < 0) {
            return 0;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(id, info);
        return info.orientation;
    }
}
