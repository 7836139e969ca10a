package com.netease.gl.servicenet.http;

import androidx.annotation.Nullable;

import com.facebook.stetho.inspector.network.NetworkEventReporter;
import com.facebook.stetho.inspector.network.NetworkEventReporterImpl;
import com.facebook.stetho.inspector.network.RequestBodyHelper;
import com.netease.gl.servicedebug.network.IDataPoolHandleImpl;
import com.netease.gl.servicedebug.network.NetworkFeedBean;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

/**
 * Network interceptor that writes what went over the wire (method, headers, status, sizes, time) into the
 * request's {@link NetworkFeedBean}, and reports the exchange to Stetho's inspector when one is attached.
 */
public class NetworkInterceptor implements Interceptor {
    private final NetworkEventReporter mEventReporter = NetworkEventReporterImpl.get();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String requestId = String.valueOf(request.tag());
        NetworkFeedBean feedBean = IDataPoolHandleImpl.getInstance().getNetworkFeedModel(requestId);
        feedBean.setUrl(request.url().toString());
        feedBean.setHost(request.url().host());
        feedBean.setMethod(request.method());
        feedBean.setRequestHeadersMap(toMap(request.headers()));
        feedBean.setConnectTimeoutMillis(chain.connectTimeoutMillis());
        feedBean.setReadTimeoutMillis(chain.readTimeoutMillis());
        feedBean.setWriteTimeoutMillis(chain.writeTimeoutMillis());
        if (chain.connection() != null) {
            feedBean.setProtocol(chain.connection().protocol().toString());
        }
        long start = System.currentTimeMillis();
        feedBean.setCostStartTimeStamp(start);
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            feedBean.setException(e);
            throw e;
        }
        long end = System.currentTimeMillis();
        feedBean.setCostEndTimestamp(end);
        feedBean.setCostTime(end - start);
        feedBean.setStatus(response.code());
        feedBean.setResponseHeadersMap(toMap(response.headers()));
        if (response.body() != null) {
            feedBean.setResponseLength(response.body().contentLength());
            if (response.body().contentType() != null) {
                feedBean.setContentType(response.body().contentType().toString());
            }
        }
        if (mEventReporter.isEnabled()) {
            mEventReporter.responseHeadersReceived(new OkHttpInspectorResponse(requestId, request, response));
        }
        return response;
    }

    private static Map<String, String> toMap(Headers headers) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < headers.size(); i++) {
            map.put(headers.name(i), headers.value(i));
        }
        return map;
    }

    /**
     * A request as Stetho's inspector reads it.
     */
    public static class OkHttpInspectorRequest implements NetworkEventReporter.InspectorRequest {
        private final String mRequestId;
        private final Request mRequest;
        private final RequestBodyHelper mRequestBodyHelper;

        public OkHttpInspectorRequest(String requestId, Request request, RequestBodyHelper requestBodyHelper) {
            mRequestId = requestId;
            mRequest = request;
            mRequestBodyHelper = requestBodyHelper;
        }

        @Override
        public String id() {
            return mRequestId;
        }

        @Override
        public String friendlyName() {
            return null;
        }

        @Nullable
        @Override
        public Integer friendlyNameExtra() {
            return null;
        }

        @Override
        public String url() {
            return mRequest.url().toString();
        }

        @Override
        public String method() {
            return mRequest.method();
        }

        @Nullable
        @Override
        public byte[] body() throws IOException {
            RequestBody body = mRequest.body();
            if (body == null) {
                return null;
            }
            OutputStream out = mRequestBodyHelper.createBodySink(firstHeaderValue("Content-Encoding"));
            BufferedSink bufferedSink = Okio.buffer(Okio.sink(out));
            try {
                body.writeTo(bufferedSink);
            } finally {
                bufferedSink.close();
            }
            return mRequestBodyHelper.getDisplayBody();
        }

        @Override
        public int headerCount() {
            return mRequest.headers().size();
        }

        @Override
        public String headerName(int index) {
            return mRequest.headers().name(index);
        }

        @Override
        public String headerValue(int index) {
            return mRequest.headers().value(index);
        }

        @Nullable
        @Override
        public String firstHeaderValue(String name) {
            return mRequest.header(name);
        }
    }

    private static class OkHttpInspectorResponse implements NetworkEventReporter.InspectorResponse {
        private final String mRequestId;
        private final Request mRequest;
        private final Response mResponse;

        OkHttpInspectorResponse(String requestId, Request request, Response response) {
            mRequestId = requestId;
            mRequest = request;
            mResponse = response;
        }

        @Override
        public String requestId() {
            return mRequestId;
        }

        @Override
        public String url() {
            return mRequest.url().toString();
        }

        @Override
        public int statusCode() {
            return mResponse.code();
        }

        @Override
        public String reasonPhrase() {
            return mResponse.message();
        }

        @Override
        public boolean connectionReused() {
            return false;
        }

        @Override
        public int connectionId() {
            return 0;
        }

        @Override
        public boolean fromDiskCache() {
            return mResponse.cacheResponse() != null;
        }

        @Override
        public int headerCount() {
            return mResponse.headers().size();
        }

        @Override
        public String headerName(int index) {
            return mResponse.headers().name(index);
        }

        @Override
        public String headerValue(int index) {
            return mResponse.headers().value(index);
        }

        @Nullable
        @Override
        public String firstHeaderValue(String name) {
            return mResponse.header(name);
        }
    }
}
