/*
 * Request body that streams its delegate's bytes through okio's GzipSink and reports the
 * delegate's content type as its own.
 */
package app.upload;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

public final class GzipRequestBody extends RequestBody {
    public final RequestBody delegate;

    public GzipRequestBody(RequestBody delegate) {
        this.delegate = delegate;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() {
        // The compressed size is not known until the body is written, so -1 tells OkHttp to send
        // it without a fixed Content-Length.
        return -1L;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        BufferedSink gzipSink;
        gzipSink = Okio.buffer(new GzipSink(sink));
        delegate.writeTo(gzipSink);
        // Closing the gzip sink flushes the buffered data and writes the gzip trailer.
        gzipSink.close();
    }
}
