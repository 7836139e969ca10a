package com.netease.gl.servicecc.upload;

import androidx.annotation.Nullable;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.glbase.http.upload.ProgressRequestListener;
import com.netease.gl.glbase.http.upload.UploadResult;

/** What CCVideoUploadManager.java offers the other modules. */
public interface CCVideoUploadManagerSdk {
    boolean isUploadVideoToCC();

    UploadResult uploadToCC(YixinImage yixinImage, @Nullable ProgressRequestListener progressRequestListener);

    void cancel();
}
