/*
 * Offers the same face-beautification API as AIBeautySuite, but native Init returns a handle that
 * this object keeps and passes first to every later native call. Both constructors measure the
 * device level and run setupSDK. setupSDK obtains the handle, uploads skin and mask textures,
 * initializes the global and ROI filters and sends the device level. Render calls take a separate
 * long texture id after the handle and return the int native code reports, with the elapsed time
 * logged. sendCmd decodes JSON commands into beauty parameters or filter changes. Filters fall
 * back to loading a lookup texture from assets or from a directory.
 */
package com.netease.aoe;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.File;

import org.json.JSONObject;

public class AIBeautySuiteMP extends AoeSuite {
    private static final String TAG = "AIBeautySuiteMP";
    private static String VersionString = "sdk interface version: TAG_VERSION(TAG_REVISION), core version: CORE_VERSION(CORE_REVISION)";
    /**
     * Handle from Init, where 0 means init failed. Every native call after setup receives it even
     * when it is 0, and release leaves the stored value as it is.
     */
    private long nativeHandle = 0;
    /**
     * When empty, filter lookup textures are read from APK assets. Otherwise they are read from
     * this directory.
     */
    private String assetsPath = "";

    /**
     * Returns the engine handle, non-zero on success.
     */
    private native long Init(AssetManager mgr);

    /**
     * Unlike AIBeautySuite, the texture id has its own long parameter after the handle.
     */
    private native int Render(long handle, long textureId, byte[] data, int width, int height, int rot, boolean is_mirrored);

    private native int RenderWithNoseLoc(long handle, long textureId, byte[] data, int width, int height, int rot, boolean is_mirrored, float[] noseLocation);
    
    private native int RenderVideo(long handle, long textureId, byte[] data, int width, int height, int rot, boolean is_mirrored);

    /**
     * Sets one beauty parameter, selected by type, on the engine behind the handle.
     */
    private native void SetBeautyParam(long handle, float param, int type);

    private native float[] GetFaceLandmark(long handle, byte[] data, int width, int height, int rot, boolean is_mirrored);

    private native float[] GetFaceNoseLocation(long handle, byte[] data, int width, int height, int rot, boolean is_mirrored);

    /**
     * Needs the handle, so getSDKVersion wraps it instead of being the native method itself.
     */
    public native String nativeGetSDKVersion(long handle);

    private native boolean Release(long handle);

    private native boolean InitGlobalFilter(long handle, long skin_gray_texture_id, long skin_lookup_texture_id, long skin_binary_mask_texture_id);

    private native boolean SetImageFilter(long handle, int isUsing);

    private native void SetImageFilterWithTextureId(long handle, int type, long lookup_texture_id);

    // 初始化ROIfilter，传入贴图MASK的id
    private native boolean InitROIFilter(long handle, long lookup_texture_id);

    /**
     * Receives the level measured in the constructor, as the final step of setupSDK.
     */
    private native boolean SetDeviceLevel(long handle, int type);

    /**
     * The device level is judged before setupSDK, because setupSDK passes it to native code along
     * with the handle.
     */
    public AIBeautySuiteMP(Context context) {
        mContext = context;
        mMgr = context.getAssets();
        deviceLevel = MachinePerformanceChecker.judgeDeviceLevel(mContext);
        setupSDK();
    }

    /**
     * Same as the one-argument constructor, but records path so filter lookup textures come from
     * that directory.
     */
    public AIBeautySuiteMP(Context context, String path) {
        mContext = context;
        mMgr = context.getAssets();
        deviceLevel = MachinePerformanceChecker.judgeDeviceLevel(mContext);
        assetsPath = path;
        setupSDK();
    }

    /**
     * Logs the hardware facts that MachinePerformanceChecker gathers, with total memory divided by
     * 1000000.
     */
    private void judgeDevice() {
        Log.d(TAG, "judgeDevice getHardWare : " + MachinePerformanceChecker.getHardWare());
        Log.d(TAG, "judgeDevice getNumberOfCPUCores : " + MachinePerformanceChecker.getNumberOfCPUCores());
        Log.d(TAG, "judgeDevice getCPUMaxFreqKHz : " + MachinePerformanceChecker.getCPUMaxFreqKHz());
        Log.d(TAG, "judgeDevice judgeMemory : " + MachinePerformanceChecker.getTotalMemory(mContext) / 1000000);
        Log.d(TAG, "judgeDevice judgeDeviceLevel : " + MachinePerformanceChecker.judgeDeviceLevel(mContext));
    }

    /**
     * Init runs first because each later call needs its handle. The later steps still run with a 0
     * handle and only log their own failures.
     */
    private void setupSDK() {
        // init model and keep the native handle
        nativeHandle = Init(mMgr);
        if (nativeHandle != 0) {
            // The log prints the raw handle value.
            Log.d(TAG, "init Mobile model success, num: " + nativeHandle);
        } else {
            Log.e(TAG, "init Mobile model failed, num: " + nativeHandle);
        }
        // load texture
        long skin_gray_texture_id = ShaderUtils.createTextureFromAssets(mContext, "texture/skin_gray.png");
        long lookup_texture_id = ShaderUtils.createTextureFromAssets(mContext, "texture/skin_lookup.png");
        long douyin_lookup_texture_id = ShaderUtils.createTextureFromAssets(mContext, "texture/douyin-like_lookup.png");

        // The three ids go in load order: gray, skin lookup, then douyin-like lookup.
        boolean isSucceed = InitGlobalFilter(nativeHandle, skin_gray_texture_id, lookup_texture_id, douyin_lookup_texture_id);

        if (isSucceed) {
            Log.d(TAG, "succeed to init global filter...");
        } else {
            Log.e(TAG, "failed to init global filter...");
        }
        //init ROIFilter lookup texture
        long lookup_texture_ROI = ShaderUtils.createTextureFromAssets(mContext, "texture/mask1.png");
        // The mask texture is uploaded separately and used only for the ROI filter.
        isSucceed = InitROIFilter(nativeHandle, lookup_texture_ROI);
        if (isSucceed) {
            Log.d(TAG, "succeed to init roi filter...");
        } else {
            Log.e(TAG, "failed to init roi filter...");
        }

        isSucceed = SetDeviceLevel(nativeHandle, deviceLevel);
        if (isSucceed) {
            Log.d(TAG, "succeed to set device level : " + deviceLevel);
        } else {
            Log.e(TAG, "failed to set device level...");
        }
    }

    /**
     * The int textureId is widened to long for Render. The call is timed with the wall clock and
     * logged in milliseconds.
     */
    public int faceEffectProcess(int textureId, byte[] dataSource, int width, int height, int activityOrientation,
                                 boolean mMirror) {
        long start = System.currentTimeMillis();
        int texId = Render(nativeHandle, textureId, dataSource, width, height, activityOrientation, mMirror);
        long end = System.currentTimeMillis();
        Log.d(TAG, "sdk costs time：" + (end - start) + "ms");
        return texId;
    }

    public int faceEffectProcess(int textureId, byte[] dataSource, int width, int height, int activityOrientation,
                                 boolean mMirror, float[] faceRect) {
        long start = System.currentTimeMillis();
        // A null faceRect uses plain Render. Otherwise the array is handed to RenderWithNoseLoc.
        int texId = faceRect == null ?
                Render(nativeHandle, textureId, dataSource, width, height, activityOrientation, mMirror) :
                RenderWithNoseLoc(nativeHandle, textureId, dataSource, width, height, activityOrientation, mMirror, faceRect);
        long end = System.currentTimeMillis();
        Log.d(TAG, "sdk costs time：" + (end - start) + "ms");
        return texId;
    }


    /**
     * Same timing wrapper, around RenderVideo.
     */
    public int faceEffectProcessFromVideo(int textureId, byte[] dataSource, int width, int height, int activityOrientation,
                                          boolean mMirror) {
        long start = System.currentTimeMillis();
        int texId = RenderVideo(nativeHandle, textureId, dataSource, width, height, activityOrientation, mMirror);
        long end = System.currentTimeMillis();
        Log.d(TAG, "sdk costs time：" + (end - start) + "ms");
        return texId;
    }

    /**
     * Frees the engine behind the current handle.
     */
    public void release() {
        Release(nativeHandle);
    }

    /**
     * Reads the version from native code through the stored handle.
     */
    public String getSDKVersion() {
        return nativeGetSDKVersion(nativeHandle);
    }

    /**
     * Null params are ignored. A missing cmd reads as 0 through optInt and matches no case.
     */
    public void sendCmd(JSONObject params) {
        if (null == params) return;

        float value;
        int type;
        int cmd = params.optInt("cmd");
        switch (cmd) {
            case 111:
                type = params.optInt("type");
                // A missing value reads as NaN through optDouble and is narrowed to float before
                // the call.
                value = (float) params.optDouble("value");
                SetBeautyParam(nativeHandle, value, type);
                break;
            // Control continues from this case into default, which does nothing.
            case 113:
                type = params.optInt("type");
                setOrInitImageFilter(type);
            default:
                break;
        }
    }

    // 1: “清新”、2:”红润”、3：“自然”、4：“日系”、5：“优雅”
    public void setOrInitImageFilter(int type) {
        // The handle's engine first tries the type itself. Only a false result leads to loading a
        // lookup file here.
        boolean isSuccess = SetImageFilter(nativeHandle, type);
        if (!isSuccess) {
            String lookupFilename = "";
            // Types 1 to 11 each select a lookup file. Any other type keeps the empty name.
            switch (type) {
                case 1:
                    lookupFilename = "texture/lookup_qingxin.png";
                    break;
                case 2:
                    lookupFilename = "texture/lookup_hongrun.png";
                    break;
                case 3:
                    lookupFilename = "texture/lookup_ziran.png";
                    break;
                case 4:
                    lookupFilename = "texture/lookup_rixi.png";
                    break;
                case 5:
                    lookupFilename = "texture/lookup_youya.png";
                    break;
                case 6:
                    lookupFilename = "texture/lookup_fennen.png";
                    break;
                case 7:
                    lookupFilename = "texture/lookup_fugu.png";
                    break;
                case 8:
                    lookupFilename = "texture/lookup_abao.png";
                    break;
                case 9:
                    lookupFilename = "texture/lookup_nuandiao.png";
                    break;
                case 10:
                    lookupFilename = "texture/lookup_yangguang.png";
                    break;
                case 11:
                    lookupFilename = "texture/lookup_zhigan.png";
                    break;

                default:
                    break;
            }

            // An empty assetsPath loads from APK assets. Otherwise the relative name is resolved
            // under assetsPath, e.g. the path plus texture/lookup_abao.png for type 8.
            long lookup_texture_id = "".equals(assetsPath) ?
                    ShaderUtils.createTextureFromAssets(mContext, lookupFilename) :
                    ShaderUtils.createTextureFromFile(new File(assetsPath, lookupFilename), 0, 0);
            // Ids of 0 or below are not registered with the engine.
            if (lookup_texture_id > 0) {
                SetImageFilterWithTextureId(nativeHandle, type, lookup_texture_id);
            }
        }
    }
}
