package com.netease.gl.servicecc.upload;

import androidx.annotation.Nullable;

/** A video upload's result on CC: the video's id and info url, and the tip when the upload was refused. */
public interface CCUploadResult {
    String getCcVideoId();

    String getCcVideoInfoUrl();

    @Nullable
    String getSizeLimitOrUserBlockTips();
}
