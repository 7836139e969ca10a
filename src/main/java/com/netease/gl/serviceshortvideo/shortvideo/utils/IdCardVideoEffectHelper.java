package com.netease.gl.serviceshortvideo.shortvideo.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.netease.gl.serviceshortvideo.util.IIdCardVideoEffectHelper;
import com.netease.glav.record.MediaRecord;
import com.otaliastudios.cameraview.frame.Frame;

/**
 * 拍身份证效果处理
 */
public class IdCardVideoEffectHelper implements IIdCardVideoEffectHelper {

    private IdCardCameraInputRender mCameraInputRender;

    public IdCardVideoEffectHelper(Context context, MediaRecord record) {
        mCameraInputRender = new IdCardCameraInputRender(context);
        if (record != null) {
            record.addFrameProcessor(this);
        }
    }

    @Override
    public int transferCameraInputTexture(int srcTexId, int outWidth, int outHeight, int oesTextureId, boolean flipHorizontal) {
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
}
