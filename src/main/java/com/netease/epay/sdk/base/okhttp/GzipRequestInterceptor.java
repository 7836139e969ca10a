package com.netease.epay.sdk.base.okhttp;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

/**
 * Sends request bodies gzipped, with "Content-Encoding: gzip". A request that carries its own
 * Content-Encoding is left as it is unless the interceptor is forced.
 */
public class GzipRequestInterceptor implements Interceptor {

    private final boolean force;

    public GzipRequestInterceptor() {
        this(false);
    }

    public GzipRequestInterceptor(boolean force) {
        this.force = force;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        if (original.body() == null || (!force && original.header("Content-Encoding") != null)) {
            return chain.proceed(original);
        }
        Request compressed = original.newBuilder()
                .header("Content-Encoding", "gzip")
                .method(original.method(), gzip(original.body()))
                .build();
        return chain.proceed(compressed);
    }

    private static RequestBody gzip(final RequestBody body) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() {
                return -1;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                BufferedSink gzipSink = Okio.buffer(new GzipSink(sink));
                body.writeTo(gzipSink);
                gzipSink.close();
            }
        };
    }
}
