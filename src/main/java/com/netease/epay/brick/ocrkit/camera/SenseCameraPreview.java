package com.netease.epay.brick.ocrkit.camera;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.sensetime.senseid.sdk.ocr.common.type.Size;

import java.io.IOException;

/**
 * Shows the camera's preview. The camera starts once both a start was asked for and the surface
 * exists; a camera that cannot start is told to the StartListener.
 */
public class SenseCameraPreview extends ViewGroup {

    /** Hears that the camera could not start. */
    public interface StartListener {
        void onFail();
    }

    private final SurfaceView surfaceView;
    private SenseCamera camera;
    private StartListener startListener;
    private boolean startRequested;
    private boolean surfaceAvailable;

    public SenseCameraPreview(Context context) {
        this(context, null);
    }

    public SenseCameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surfaceAvailable = true;
                startIfReady();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                surfaceAvailable = false;
            }
        });
        addView(surfaceView);
    }

    public void setStartListener(StartListener listener) {
        startListener = listener;
    }

    public void start(SenseCamera camera) throws IOException {
        if (camera == null) {
            stop();
            return;
        }
        this.camera = camera;
        startRequested = true;
        if (surfaceAvailable) {
            camera.start(surfaceView.getHolder());
            startRequested = false;
        }
    }

    public void stop() {
        if (camera != null) {
            camera.stop();
        }
    }

    public void release() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    private void startIfReady() {
        if (startRequested && surfaceAvailable && camera != null) {
            try {
                camera.start(surfaceView.getHolder());
                startRequested = false;
            } catch (IOException e) {
                if (startListener != null) {
                    startListener.onFail();
                }
            }
        }
    }

    /**
     * A rect in this view's pixels in the camera frame's pixels: the frame is laid over the view,
     * turned by the camera's rotation, and scaled to fill it.
     */
    public Rect convertViewRectToCameraPreview(Rect viewRect) {
        if (camera == null || viewRect == null || camera.getPreviewSize() == null
                || getWidth() == 0 || getHeight() == 0) {
            return viewRect;
        }
        Size size = camera.getPreviewSize();
        boolean turned = camera.getRotationDegrees() % 180 != 0;
        int frameW = turned ? size.getHeight() : size.getWidth();
        int frameH = turned ? size.getWidth() : size.getHeight();
        float scaleX = (float) frameW / getWidth();
        float scaleY = (float) frameH / getHeight();
        Rect upright = new Rect((int) (viewRect.left * scaleX), (int) (viewRect.top * scaleY),
                (int) (viewRect.right * scaleX), (int) (viewRect.bottom * scaleY));
        switch (camera.getRotationDegrees()) {
            case 90:
                return new Rect(upright.top, frameW - upright.right, upright.bottom, frameW - upright.left);
            case 180:
                return new Rect(frameW - upright.right, frameH - upright.bottom, frameW - upright.left, frameH - upright.top);
            case 270:
                return new Rect(frameH - upright.bottom, upright.left, frameH - upright.top, upright.right);
            default:
                return upright;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        surfaceView.layout(0, 0, right - left, bottom - top);
        startIfReady();
    }
}
