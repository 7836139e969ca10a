package com.netease.gl.serviceshortvideo.util;

import androidx.annotation.NonNull;
import com.otaliastudios.cameraview.frame.Frame;

/** What IdCardVideoEffectHelper.java offers the other modules. */
public interface IIdCardVideoEffectHelper {
    int transferCameraInputTexture(int srcTexId, int outWidth, int outHeight, int oesTextureId, boolean flipHorizontal);

    void release();

    void process(@NonNull Frame frame, byte[] nv21, long timestamp);
}
