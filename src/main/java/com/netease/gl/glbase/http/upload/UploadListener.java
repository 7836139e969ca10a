package com.netease.gl.glbase.http.upload;

import com.netease.gl.glbase.http.upload.nos.NosTokenResult;

/** Follows one file upload: its start, progress, the url of the uploaded file, a failure or a cancel. */
public interface UploadListener {
    void onStart();

    void onProgress(long current, long total);

    void onSuccess(String url);

    void onFailure(NosTokenResult result);

    void onCanceled();
}
