package com.netease.gl.glbase.http.download;

/** Follows one download by its url: length known, start, progress, done, failure or fault. */
public interface DownloadListener {
    void onGetContentLength(String url, long totalLength);

    void onStart(String url);

    void onOK(String url);

    void onFail(String url, String cause);

    void onFault(String url, Throwable tr);

    void onStatus(String url, long curLength, long totalLength);
}
