package com.netease.gl.glidentify.upload;

/** Follows one file upload: its start, progress, the url of the uploaded file, a failure (code and message) or a cancel. */
public interface UploadListener {
    void onStart();

    void onProgress(long currentSize, long totalSize);

    void onSuccess(String url);

    void onFailure(int code, String msg);

    void onCanceled();
}
