/*
 * Owns one camera preview view and the flash state on top of it. initCameraView creates the view
 * once, and the other methods pass permission results, release and reopen calls through to it when
 * it exists. toggleFlash flips mFlashMode between 0 and 1 and changes the camera's flash
 * parameters to match. Outcomes are reported through a weakly held IFlashModeCallback. Each failed
 * attempt to turn the flash on puts the mode back to 0 and reports onFlashError.
 */
package com.mpaas.ocr.biz.view;

import android.app.Activity;
import android.hardware.Camera;

import androidx.annotation.NonNull;

import com.alipay.android.phone.mobilecommon.multimedia.api.interf.APMultimediaVideoServiceProtocol;
import com.alipay.android.phone.mobilecommon.multimedia.video.data.CameraParams;
import com.alipay.android.phone.mobilecommon.multimedia.widget.SightCameraView;
import com.alipay.android.phone.mobilecommon.multimediabiz.biz.service.NoAlipayFrameworkUtils;
import com.mpaas.ocr.api.IFlash;

import java.lang.ref.WeakReference;
import java.util.List;

public class DetectView implements IDetectView, IFlash {
    private static final float DEFAULT_WIDTH_PERCENT = 0.8f;

    /**
     * Only ever 0 for off or 1 for on.
     */
    private int mFlashMode = 0;
    private SightCameraView mCameraView;
    WeakReference<IFlashModeCallback> mFlashModeCallbackRef;

    @Override
    public SightCameraView initCameraView(Activity activity) {
        // Built once per instance. Later calls return the same view even when given a different
        // activity.
        if (mCameraView == null) {
            CameraParams params = new CameraParams();
            params.setDefaultCameraFront(false);
            params.recordType = 0;
            params.mActivityRotation = 0;
            params.enableBeauty(false);
            params.mMode = 1;
            mCameraView = NoAlipayFrameworkUtils.
                    getMediaService(APMultimediaVideoServiceProtocol.class).createCameraView(activity, activity, params);
        }
        return mCameraView;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (mCameraView != null) {
            mCameraView.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void releaseCamera(){
        // Resetting to 0 means the next toggle after a reopen tries to turn the flash on.
        mFlashMode = 0;
        if (mCameraView != null) {
            mCameraView.releaseCamera();
        }
    }

    @Override
    public Camera reopenCamera(int cameraSize){
        Camera camera = null;
        if (mCameraView != null) {
            camera = mCameraView.reopenCamera(cameraSize);
        }
        return camera;
    }

    public void setFlashModeCallback(IFlashModeCallback callback) {
        mFlashModeCallbackRef = new WeakReference<IFlashModeCallback>(callback);
    }

    @Override
    public void toggleFlash() {
        // Flips the mode. With 0 the result is |0 - 1| = 1, and with 1 it is |1 - 1| = 0.
        mFlashMode = Math.abs(mFlashMode - 1);
        if(mFlashMode == 0){
            // When turning off, any exception from the camera is swallowed. onFlashModeChanged(0)
            // is then skipped, but the mode stays 0.
            try{
                if (mCameraView != null) {
                    Camera camera = mCameraView.getCamera();
                    if (camera != null) {
                        Camera.Parameters parameters = camera.getParameters();
                        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                        camera.setParameters(parameters);
                    }
                    IFlashModeCallback callback = null;
                    if(mFlashModeCallbackRef != null){
                        callback = mFlashModeCallbackRef.get();
                    }
                    if(callback != null){
                        callback.onFlashModeChanged(mFlashMode);
                    }
                }
            } catch (Exception e){
            }
        } else {
            openFlash();
        }
    }

    /**
     * Called after mFlashMode has already been set to 1. Each exit that does not set the flash
     * puts it back to 0 before calling onFlashError, so the stored mode matches the camera.
     */
    private void openFlash() {
        Camera camera = null;
        if (mCameraView != null) {
            camera = mCameraView.getCamera();
        }
        if(camera == null){
            mFlashMode = 0;
            IFlashModeCallback callback = null;
            if(mFlashModeCallbackRef != null){
                callback = mFlashModeCallbackRef.get();
            }
            if(callback != null){
                callback.onFlashError();
            }
        } else{
            Camera.Parameters parameters = camera.getParameters();
            List<String> supportModes = parameters.getSupportedFlashModes();
            if(supportModes == null){
                mFlashMode = 0;
                IFlashModeCallback callback = null;
                if(mFlashModeCallbackRef != null){
                    callback = mFlashModeCallbackRef.get();
                }
                if(callback != null){
                    callback.onFlashError();
                }
            } else {
                // Torch is chosen only when off is also supported, so a later toggle can turn it
                // off again. Otherwise the plain on mode is used if the camera offers it.
                if(supportModes.contains(Camera.Parameters.FLASH_MODE_TORCH) && supportModes.contains(Camera.Parameters.FLASH_MODE_OFF)){
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                }else if (supportModes.contains(Camera.Parameters.FLASH_MODE_ON)){
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
                } else {
                    mFlashMode = 0;
                    IFlashModeCallback callback = null;
                    if(mFlashModeCallbackRef != null){
                        callback = mFlashModeCallbackRef.get();
                    }
                    if(callback != null){
                        callback.onFlashError();
                    }
                    return;
                }
                try {
                    // If setParameters throws, the catch below treats it like an unsupported mode.
                    camera.setParameters(parameters);
                    IFlashModeCallback callback = null;
                    if(mFlashModeCallbackRef != null){
                        callback = mFlashModeCallbackRef.get();
                    }
                    if(callback != null){
                        callback.onFlashModeChanged(mFlashMode);
                    }
                }catch (Exception e){
                    mFlashMode = 0;
                    IFlashModeCallback callback = null;
                    if(mFlashModeCallbackRef != null){
                        callback = mFlashModeCallbackRef.get();
                    }
                    if(callback != null){
                        callback.onFlashError();
                    }
                }
            }
        }
    }

    /**
     * onFlashModeChanged receives the new mode, 0 or 1. onFlashError means the flash could not be
     * turned on.
     */
    public interface IFlashModeCallback {
        void onFlashError();

        void onFlashModeChanged(int flashMode);
    }
}
