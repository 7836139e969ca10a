package com.netease.epay.brick.ocrkit.camera;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.sensetime.senseid.sdk.ocr.common.type.Size;

import java.io.IOException;
import java.util.List;

/**
 * The back camera for the card scan: opened on start with the preview size nearest the requested
 * one, continuous focus where the device has it, and the frames handed to the preview callback.
 */
public class SenseCamera {

    private final Context context;
    private final int requestedWidth;
    private final int requestedHeight;
    private Camera camera;
    private Size previewSize;
    private int rotationDegrees;
    private Camera.PreviewCallback previewCallback;

    private SenseCamera(Context context, int requestedWidth, int requestedHeight) {
        this.context = context;
        this.requestedWidth = requestedWidth;
        this.requestedHeight = requestedHeight;
    }

    public static class Builder {
        private final Context context;
        private int width = 1280;
        private int height = 960;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setRequestedPreviewSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public SenseCamera build() {
            return new SenseCamera(context, width, height);
        }
    }

    /** Opens the camera and starts the preview on the holder's surface. */
    public synchronized void start(SurfaceHolder holder) throws IOException {
        if (camera != null) {
            camera.stopPreview();
            camera.setPreviewCallback(previewCallback);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            return;
        }
        int cameraId = backCameraId();
        try {
            camera = Camera.open(cameraId);
        } catch (RuntimeException e) {
            throw new IOException("camera not available", e);
        }
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size size = nearestSize(parameters.getSupportedPreviewSizes());
        if (size != null) {
            parameters.setPreviewSize(size.width, size.height);
            previewSize = new Size(size.width, size.height);
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        camera.setParameters(parameters);
        rotationDegrees = rotation(cameraId);
        camera.setDisplayOrientation(rotationDegrees);
        camera.setPreviewCallback(previewCallback);
        camera.setPreviewDisplay(holder);
        camera.startPreview();
    }

    public synchronized void stop() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
        }
    }

    public synchronized void release() {
        stop();
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    public void setOnPreviewFrameCallback(Camera.PreviewCallback callback) {
        previewCallback = callback;
        if (camera != null) {
            camera.setPreviewCallback(callback);
        }
    }

    /** The open camera, or null. */
    public Camera getCamera() {
        return camera;
    }

    public Size getPreviewSize() {
        return previewSize;
    }

    /** How far the frames are turned from the screen's upright, in degrees. */
    public int getRotationDegrees() {
        return rotationDegrees;
    }

    private static int backCameraId() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return i;
            }
        }
        return 0;
    }

    private Camera.Size nearestSize(List<Camera.Size> sizes) {
        Camera.Size best = null;
        int bestDiff = Integer.MAX_VALUE;
        if (sizes == null) {
            return null;
        }
        for (Camera.Size s : sizes) {
            int diff = Math.abs(s.width - requestedWidth) + Math.abs(s.height - requestedHeight);
            if (diff < bestDiff) {
                best = s;
                bestDiff = diff;
            }
        }
        return best;
    }

    private int rotation(int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees = 0;
        if (context instanceof Activity) {
            switch (((Activity) context).getWindowManager().getDefaultDisplay().getRotation()) {
                case Surface.ROTATION_90:
                    degrees = 90;
                    break;
                case Surface.ROTATION_180:
                    degrees = 180;
                    break;
                case Surface.ROTATION_270:
                    degrees = 270;
                    break;
                default:
                    break;
            }
        }
        return (info.orientation - degrees + 360) % 360;
    }
}
