/*
 * Wraps a native ID-card detector. The constructor loads the model from APK assets. The two detect
 * methods forward a frame and a region-of-interest array to native code and return its int result.
 * getCurrentFrame converts an NV21 frame into a Bitmap entirely in Java.
 */
package com.netease.aoe;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.util.Log;

import java.io.ByteArrayOutputStream;

public class AICardSuite extends AoeSuite{
    private static final String TAG = "AICardSuite";

    /**
     * Returns true on success. The constructor only logs the result.
     */
    private native boolean Init(AssetManager mgr);
    private native int Detect(long webrtc_native_framebuffer, byte[] data,  int src_w, int src_h, int activityOrientation, boolean flip, int detectMode, float[] roiInfo, boolean isFrontCamera);
    private native int DetectDemo(long webrtc_native_framebuffer, byte[] data,  int src_w, int src_h, int activityOrientation, boolean flip, int detectMode, float[] roiInfo, boolean isFrontCamera);
    public native String getSDKVersion();
    private native void Release();

    /**
     * Native init runs during construction. A failure is logged rather than thrown, so the object
     * is created either way.
     */
    public AICardSuite(Context context) {
        this.mContext = context;

        mMgr = context.getAssets();
        boolean isSucceed = Init(mMgr);

        if (isSucceed) {
            Log.d(TAG, "init Mobile model success, num: " + isSucceed);
        } else {
            Log.e(TAG, "init Mobile model failed, num: " + isSucceed);
        }
    }

    /**
     * A null roiInfo is replaced by a fresh default of eight values in two groups of four. The int
     * first argument is widened to long for Detect.
     */
    public int idCardDetect(int textureount, byte[] dataSource, int width, int height, int activityOrientation, boolean mMirror, int detectMode, float[] roiInfo, boolean isFrontCamera) {
        if (roiInfo == null) {
            roiInfo = new float[]{
                    0.0f, 0.3f, 1.0f, 0.7f,
                    0.0f, 0.0f, 1.0f, 1.0f
            };
        }
        long start = System.currentTimeMillis();
        int texId = Detect(textureount, dataSource, width, height, activityOrientation, mMirror, detectMode, roiInfo, isFrontCamera);
        long end = System.currentTimeMillis();
        return texId;
    }

    /**
     * Same defaulting as idCardDetect, but this calls the demo detector and logs the elapsed time
     * under a separate tag.
     */
    public int idCardDetectDemo(int textureount, byte[] dataSource, int width, int height, int activityOrientation, boolean mMirror, int detectMode, float[] roiInfo, boolean isFrontCamera) {
        if (roiInfo == null) {
            roiInfo = new float[]{
                    0.0f, 0.3f, 1.0f, 0.7f,
                    0.0f, 0.0f, 1.0f, 1.0f
            };
        }

        long start = System.currentTimeMillis();
        int texId = DetectDemo(textureount, dataSource, width, height, activityOrientation, mMirror, detectMode, roiInfo, isFrontCamera);
        long end = System.currentTimeMillis();
        Log.d("CainJni_ffmpeg", "sdk costs time：" + (end - start) + "ms");

        return texId;
    }


    /**
     * Encodes the whole width by height frame to an in-memory JPEG at quality 100, then decodes
     * it. BitmapFactory returns null if decoding fails.
     */
    public Bitmap getCurrentFrame(byte[] nv21, int width, int height, int rotate, boolean isFront) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        YuvImage image = new YuvImage(nv21, ImageFormat.NV21, width, height, null);

        // The JPEG round trip is needed because BitmapFactory cannot read NV21 directly.
        image.compressToJpeg(new Rect(0, 0, width, height), 100, baos);

        byte[] rawImage = baos.toByteArray();

        return BitmapFactory.decodeByteArray(rawImage, 0, rawImage.length);
    }

    public void release() {
        Release();
    }
}
