/*
 * OkHttp interceptor that gzips outgoing request bodies as they are sent. A request that has a
 * body and no Content-Encoding header is rebuilt with Content-Encoding: gzip and its body wrapped
 * in GzipRequestBody. Every other request goes on unchanged.
 */
package app.upload;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class GzipInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request originalRequest = chain.request();
        // compress only bodies that carry no Content-Encoding yet
        boolean contentEncoding = originalRequest.body() != null &&
                originalRequest.header("Content-Encoding") == null;
        if (contentEncoding) {
            // Keeps the original HTTP method and wraps the existing body, and sets the header so
            // the server knows to inflate the payload.
            Request compressedRequest = originalRequest.newBuilder()
                    .header("Content-Encoding", "gzip")
                    .method(originalRequest.method(), new GzipRequestBody(originalRequest.body()))
                    .build();
            return chain.proceed(compressedRequest);
        } else {
            return chain.proceed(originalRequest);
        }
    }
}
