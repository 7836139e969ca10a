/*
 * Routes camera textures through an IdCardCameraInputRender and, when given a MediaRecord,
 * registers itself as that recorder's frame processor so camera frames are delivered to it.
 * transferCameraInputTexture hands each OES texture straight to the renderer and returns the
 * renderer's result, and release frees that renderer. Frames arriving through process(Frame) are
 * passed on to the three-argument overload only when they carry byte data.
 */
package com.netease.gl.serviceshortvideo.shortvideo.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.netease.gl.serviceshortvideo.util.IIdCardVideoEffectHelper;
import com.netease.glav.record.MediaRecord;
import com.otaliastudios.cameraview.frame.Frame;
import com.otaliastudios.cameraview.frame.FrameProcessor;

/**
 * 拍身份证效果处理
 */
public class IdCardVideoEffectHelper implements IIdCardVideoEffectHelper, FrameProcessor {

    /**
     * Created in the constructor and used for every texture transfer and for release.
     */
    private IdCardCameraInputRender mCameraInputRender;

    public IdCardVideoEffectHelper(Context context, MediaRecord record) {
        mCameraInputRender = new IdCardCameraInputRender(context);
        // With a null record the helper is never registered, so no frames reach process.
        if (record != null) {
            record.addFrameProcessor(this);
        }
    }

    @Override
    public int transferCameraInputTexture(int srcTexId, int outWidth, int outHeight, int oesTextureId, boolean flipHorizontal) {
        // The texture id returned is whatever the renderer produced for this source and size.
        return mCameraInputRender.renderOESToTexture(srcTexId, outWidth, outHeight, oesTextureId, flipHorizontal);
    }

    @Override
    public void release() {
        if (mCameraInputRender != null) {
            mCameraInputRender.release();
        }
    }

    @Override
    public void process(@NonNull Frame frame, byte[] nv21, long timestamp) {

    }

    /** The library hands each frame here; its bytes and time go on to process(Frame, byte[], long). */
    @Override
    public void process(@NonNull Frame frame) {
        // Frames whose data is not a byte array are dropped without being forwarded.
        if (frame.getDataClass() == byte[].class) {
            process(frame, frame.<byte[]>getData(), frame.getTime());
        }
    }
}
