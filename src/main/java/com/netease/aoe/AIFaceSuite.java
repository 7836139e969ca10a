/*
 * Wraps a native face detector. It returns either an int from Detect or a FaceStatus object for
 * the status and far/near checks. The context constructor loads the model from assets and sends
 * the measured device level. The no-argument constructor calls EmptyInit instead and sets no
 * context or asset manager. Only faceDetect rotates the NV21 frame in Java; the two status methods
 * pass the frame to native code unchanged.
 */
package com.netease.aoe;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

public class AIFaceSuite extends AoeSuite{
    private static final String TAG="AIFaceSuite";
    /**
     * Fixed text returned by getVersion, with no native call involved.
     */
    private static String VersionString = "sdk interface version: TAG_VERSION(0.9.1), core version: CORE_VERSION(ffc93bb0)";
    private native int Detect(long webrtc_native_framebuffer, byte[] data, int width, int height, int activityOrientation, boolean mMirror, float[] faceRect, boolean isSmooth);
    // 返回FaceStatus
    private native FaceStatus DetectFaceStatus(long webrtc_native_framebuffer, byte[] data, int width, int height, int activityOrientation, boolean mMirror, float[] faceRect, boolean isSmooth, boolean needExchangeHeightAndWidth);
    // 远近距离检测
    private native FaceStatus FarNearDetectFaceStatus(long webrtc_native_framebuffer, byte[] data, int width, int height, int activityOrientation, boolean mMirror, float[] faceRect);
    /**
     * Two ways to configure the native face checks: a plain float array, or a FaceQualityParams
     * object.
     */
    public native int setFaceParamsV1(float[] values);
    public native int setFaceParams(FaceQualityParams faceQualityParams);

    private native boolean Init(AssetManager mgr);
    private native boolean EmptyInit();
    private native void Release();
    private native boolean SetDeviceLevel(int type);
    /**
     * Leaves mContext and mMgr unset, and ignores the boolean that EmptyInit returns.
     */
    public AIFaceSuite() {
        EmptyInit();
    }

    /**
     * Init and SetDeviceLevel each only log a failure, so construction continues past either one.
     */
    public AIFaceSuite(Context context) {
        this.mContext = context;
        mMgr = context.getAssets();
        deviceLevel = MachinePerformanceChecker.judgeDeviceLevel(mContext);
        boolean isSucceed = Init(mMgr);

        if (isSucceed) {
            Log.d(TAG, "init Mobile model success, num: " + isSucceed);
        } else {
            Log.e(TAG, "init Mobile model failed, num: " + isSucceed);
        }

        isSucceed = SetDeviceLevel(deviceLevel);
        if (isSucceed) {
            Log.d(TAG, "succeed to set device level : " + deviceLevel);
        } else {
            Log.e(TAG, "failed to set device level...");
        }

    }

    public void release() {
        Release();
    }

    public String getVersion() {
        return VersionString;
    }

    public int faceDetect(int textureount, byte[] dataSource, int width, int height, int activityOrientation, boolean mMirror, float[] faceRect, boolean isSmooth) {
        // Mirrored frames are rotated 270 degrees and others 90. The rotation receives height then
        // width, while Detect receives width then height as given.
        byte[] nv21 = mMirror ? ShaderUtils.NV21_rotate_to_270(dataSource, height, width) : ShaderUtils.NV21_rotate_to_90(dataSource, height, width);
        return Detect(textureount, nv21, width, height, activityOrientation, mMirror, faceRect, isSmooth);
    }

    /**
     * needExchangeHeightAndWidth is forwarded unchanged, and no rotation is done in Java here.
     */
    public FaceStatus faceDetectStatus(int textureount, byte[] dataSource, int width, int height, int activityOrientation, boolean mMirror, float[] faceRect, boolean isSmooth, boolean needExchangeHeightAndWidth) {
        FaceStatus faceStatus = DetectFaceStatus(textureount, dataSource, width, height, activityOrientation, mMirror, faceRect, isSmooth, needExchangeHeightAndWidth);
        return faceStatus ;
    }

    /**
     * Passes the frame to the far/near check as is. The result is returned without inspection.
     */
    public FaceStatus farNearFaceDetect(int textureount, byte[] dataSource, int width, int height, int activityOrientation, boolean mMirror, float[] faceRect) {
        FaceStatus faceStatus = FarNearDetectFaceStatus(textureount, dataSource, width, height, activityOrientation, mMirror, faceRect);
        return faceStatus ;
    }
}
