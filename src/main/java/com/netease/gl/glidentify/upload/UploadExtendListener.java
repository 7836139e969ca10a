package com.netease.gl.glidentify.upload;

/** An UploadListener that also hears where the file goes: its object name, bucket and preview url. */
public interface UploadExtendListener extends UploadListener {
    void onGetNosInfo(String objectName, String bucketName, String previewUrl);
}
