/*
 * Wraps an OkHttp response body so that each read of its bytes reports cumulative progress for the
 * request URL to a ResponseProgressListener. Content type and length pass straight through to the
 * wrapped body. source() builds a buffered source once, over a forwarding source that counts bytes
 * as the consumer pulls them. Progress therefore advances only as fast as the caller reads the
 * body. Every method first lets PatchProxy supply its result, and runs its own body only when
 * PatchProxy reports the call as not supported.
 */
package com.netease.gl.libmediabase.glide.process;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.libmediabase.callback.ResponseProgressListener;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class OkHttpProgressResponseBody extends ResponseBody {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final HttpUrl url;
    private final ResponseBody responseBody;
    private final ResponseProgressListener progressListener;
    /**
     * Created lazily by source() and then reused, so all readers share one counting stream.
     */
    private BufferedSource bufferedSource;

    OkHttpProgressResponseBody(HttpUrl url, ResponseBody responseBody,
                               ResponseProgressListener progressListener) {
        this.url = url;
        this.responseBody = responseBody;
        this.progressListener = progressListener;
    }

    @Override
    public MediaType contentType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79495,
                new Class[0], MediaType.class);
        if (result.isSupported) {
            return (MediaType) result.result;
        }
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79496,
                new Class[0], long.class);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79497,
                new Class[0], BufferedSource.class);
        if (result.isSupported) {
            return (BufferedSource) result.result;
        }
        // Building the wrapper only once matters, because a second wrapper over
        // responseBody.source() would start its own byte count from zero.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(source(responseBody.source()));
        }
        return bufferedSource;
    }

    private Source source(Source source) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 79498,
                new Class[]{Source.class}, Source.class);
        if (result.isSupported) {
            return (Source) result.result;
        }
        return new ForwardingSource(source) {
            public static ChangeQuickRedirect changeQuickRedirect;
            // Running total for this one stream; it lives in the anonymous source, so each body
            // keeps its own count.
            long totalBytesRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{sink, byteCount}, this,
                        changeQuickRedirect, false, 79499, new Class[]{Buffer.class, long.class}, long.class);
                if (result.isSupported) {
                    return (Long) result.result;
                }
                long bytesRead = super.read(sink, byteCount);
                // Read again on every call. OkHttp gives -1 when the length is unknown, and that
                // -1 is then reported as the total.
                long fullLength = responseBody.contentLength();
                // at the end of the stream report the full length as read
                if (bytesRead == -1) {
                    // This makes the final update carry bytesRead equal to contentLength, which is
                    // the completion signal ProgressDispatcher checks before it unregisters the
                    // URL.
                    totalBytesRead = fullLength;
                } else {
                    totalBytesRead += bytesRead;
                }
                // Runs on whatever thread reads the body, once per read, including the final read
                // that returns -1.
                progressListener.update(url, totalBytesRead, fullLength);
                return bytesRead;
            }
        };
    }
}
