package com.netease.gl.libmediabase.callback;

import okhttp3.HttpUrl;

/**
 * Told of the bytes read so far of a response body (see OkHttpProgressResponseBody).
 */
public interface ResponseProgressListener {
    void update(HttpUrl url, long bytesRead, long contentLength);
}
