/*
 * Wraps a native face-driven game renderer. The constructor loads the model from assets, uploads
 * the bird and pipe textures and registers them with native code before any render call.
 * renderDemo times one Render call per frame and returns its int result. getFaceNoseLocation
 * rotates the frame first and returns the native coordinates.
 */
package com.netease.aoe;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

public class AIGameSuite extends AoeSuite{
    private static final String TAG = "AIGameSuite";

    private native boolean Init(AssetManager mgr);
    private native int Render(long webrtc_native_framebuffer, byte[] data,  int width, int height, int activityOrientation, boolean isFrontCamera);
    /**
     * Receives the GL texture ids uploaded in the constructor.
     */
    private native void setTotalTextureIds(long birdId, long pipeId);
    private native float[] GetFaceNoseLocation(long handle, byte[] image, int width, int height, int rot, boolean is_mirrored);
    private native void Release();
    public native String getSDKVersion();
    public AIGameSuite(Context context) {
        this.mContext = context;

        mMgr = context.getAssets();
        // A failed init is logged, and setup continues with the texture uploads.
        boolean isSucceed = Init(mMgr);

        if (isSucceed) {
            Log.d(TAG, "init Mobile model success, num: " + isSucceed);
        } else {
            Log.e(TAG, "init Mobile model failed, num: " + isSucceed);
        }
        // load texture
        long bird_id = ShaderUtils.createTextureFromAssets(mContext, "texture/bird.png");
        long pipe_id = ShaderUtils.createTextureFromAssets(mContext, "texture/pipe.png");
        // The pipe texture doubles as the rectangle texture, so setTotalTextureIds gets the pipe
        // id in its second slot.
        long rect_id = pipe_id;

        setTotalTextureIds(bird_id, rect_id);
    }

    /**
     * Logs size and orientation at error level on every call, then times Render in wall-clock
     * milliseconds.
     */
    public int renderDemo(int textureount, byte[] dataSource, int width, int height, int activityOrientation, boolean mMirror) {
        Log.e(TAG,"init width " + width + ", height " + height + ", activityOrientation " + activityOrientation);
        long start = System.currentTimeMillis();
        int texId = Render(textureount, dataSource, width, height, activityOrientation, mMirror);
        long end = System.currentTimeMillis();
        Log.d(TAG, "sdk costs time：" + (end - start) + "ms");
        return texId;
    }

    public void release() {
        Release();
    }

    /**
     * Rotates 270 degrees when mirrored and 90 otherwise, passing height and width swapped to
     * match. The native array is returned unchanged and may be null.
     */
    public float[] getFaceNoseLocation(int textureId, byte[] dataSource, int width, int height,
                                       int activityOrientation, boolean mMirror) {
        float[] noseLocation = null;
        if (mMirror) {
            noseLocation = GetFaceNoseLocation(textureId, ShaderUtils.NV21_rotate_to_270(dataSource, width, height), height, width, activityOrientation, mMirror);
        } else {
            noseLocation = GetFaceNoseLocation(textureId, ShaderUtils.NV21_rotate_to_90(dataSource, width, height), height, width, activityOrientation, mMirror);
        }
        return noseLocation;
    }
}
