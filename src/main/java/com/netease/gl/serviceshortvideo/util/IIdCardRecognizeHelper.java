package com.netease.gl.serviceshortvideo.util;

import android.graphics.Bitmap;
import androidx.annotation.NonNull;
import com.otaliastudios.cameraview.frame.Frame;

/** What IdCardRecognizeHelper.java offers the other modules. */
public interface IIdCardRecognizeHelper {
    Bitmap getCurrentFrame(int gravity, int detectMode);

    int idCardDetect(int previewWidth, int previewHeight, int gravity, int behavior, boolean isOpenFrontCamera, int cardType, float[] roi, boolean isNeedRoi);

    void process(@NonNull Frame previewFrame, byte[] previewCallbackData, long currentTime);

    void release();
}
