package com.netease.gl.glidentify.utils;

import android.content.Context;

import com.netease.gl.glidentify.video.MediaRecord;
import com.netease.gl.serviceshortvideo.shortvideo.utils.IdCardCameraInputRender;

/**
 * Draws the camera's OES texture of the face detect preview into a 2D texture, on the GL thread.
 */
public class IdCardVideoEffectHelper {

    private final IdCardCameraInputRender mCameraInputRender;

    public IdCardVideoEffectHelper(Context context, MediaRecord record) {
        mCameraInputRender = new IdCardCameraInputRender(context);
    }

    public int transferCameraInputTexture(int srcTexId, int outWidth, int outHeight, int cameraOrientation,
                                          boolean frontCamera) {
        return mCameraInputRender.renderOESToTexture(srcTexId, outWidth, outHeight, cameraOrientation, frontCamera);
    }

    public void release() {
        mCameraInputRender.release();
    }
}
