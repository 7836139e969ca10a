package com.netease.gl.libmediabase.callback;

/**
 * Progress of an image download that a Glide request reports (see ProgressDispatcher).
 */
public interface OnLoadCallback {
    void onStart();

    void onProgress(long bytesRead, long expectedLength);

    void onFinish();

    void onFailed(boolean handleByServices);

    /**
     * The step, in percent, by which the progress must move before onProgress is called again;
     * 0 reports every update.
     */
    float threshold();
}
