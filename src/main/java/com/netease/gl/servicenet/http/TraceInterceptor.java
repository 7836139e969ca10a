/*
 * Logs each HTTP exchange that passes through an OkHttp chain, but only while the debug hook's
 * logging is on. intercept hands the chain to traceDetail. traceDetail times the call, reads small
 * response bodies into memory and rebuilds the response so later code can still read the body. It
 * then logs method, URL, status, duration, headers and both bodies in chunks. Each method first
 * asks the patch proxy and returns the proxy's result instead when the call is reported as
 * supported.
 */
package com.netease.gl.servicenet.http;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.http.HttpUtils;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.libmediabase.util.NosUtil;
import com.netease.gl.servicenet.INetDebug;
import com.netease.gl.servicenet.NetDebugInstance;
import com.netease.xcrash.Util;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.GzipSource;
import okio.Okio;

public class TraceInterceptor implements Interceptor {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "TraceInterceptor";
    /**
     * Read once when the class loads; when it is null, traceDetail returns every response without
     * logging.
     */
    private static final INetDebug iNetDebug = NetDebugInstance.INSTANCE.getINetDebug();

    /**
     * Re-serializes text through fastjson's parse so JSON bodies are logged in one form; any
     * exception returns the input unchanged.
     */
    private static String getJsonStr(String jsonStr) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonStr}, null, changeQuickRedirect, true, 117252, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        try {
            jsonStr = JSON.parse(jsonStr).toString();
        } catch (Exception ignored) {
        }
        return jsonStr;
    }

    /**
     * True only for a non-null URL containing a fixed marker string; such URLs get the one-line
     * trace instead of full logging.
     */
    private static boolean isHttpLogUrl(String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 117253, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return url != null && url.contains(Util.d(""));
    }

    /**
     * Logs just the request URL on one line; a null request logs nothing.
     */
    private static void trace(Request request) {
        if (!PatchProxy.proxy(new Object[]{request}, null, changeQuickRedirect, true, 117250, new Class[]{Request.class}, Void.TYPE).isSupported && request != null) {
            LogUtil.d(Util.d(""), Util.d("") + String.valueOf(request.url()), false);
        }
    }

    /**
     * The request is sent before anything is inspected, so logging never decides whether it goes
     * out; exceptions while logging are printed and the response is still returned.
     */
    private static Response traceDetail(Interceptor.Chain chain, Request request) throws IOException {
        String encodingHeader = Util.d("");
        String responseText;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{chain, request}, null, changeQuickRedirect, true, 117251, new Class[]{Interceptor.Chain.class, Request.class}, Response.class);
        if (proxy.isSupported) {
            return (Response) proxy.result;
        }
        long startNanos = System.nanoTime();
        Response response = chain.proceed(request);
        long endNanos = System.nanoTime();
        INetDebug netDebug = iNetDebug;
        if (netDebug != null) {
            try {
                if (netDebug.enableLog()) {
                    ResponseBody body = response.body();
                    // URLs matched by NosUtil.containsHost or isHttpLogUrl, missing bodies and
                    // bodies declared at 5120 bytes or more skip body logging; an unknown length
                    // of -1 still passes, so such a body is read whole.
                    if (NosUtil.containsHost(request.url().toString()) || isHttpLogUrl(request.url().toString()) || body == null || body.contentLength() >= 5120) {
                        trace(request);
                        return response;
                    }
                    MediaType contentType = body.contentType();
                    BufferedSource source = body.source();
                    // The body can only be read once, so the response is rebuilt with a copy of it
                    if (Util.d("").equalsIgnoreCase(response.header(encodingHeader))) {
                        // Decodes the gzip stream, so the encoding header is removed to match the
                        // plain-text body that replaces it.
                        responseText = Okio.buffer(new GzipSource(source)).readUtf8();
                        response = response.newBuilder().removeHeader(encodingHeader).body(ResponseBody.create(contentType, responseText)).build();
                    } else {
                        // body.string() consumes the original body, which is why the response must
                        // be rebuilt from the text.
                        responseText = body.string();
                        response = response.newBuilder().body(ResponseBody.create(contentType, responseText)).build();
                    }
                    String requestText = "";
                    if (request.body() != null) {
                        requestText = HttpUtils.bodyToString(request.body());
                    }
                    // Duration is nanoseconds divided by 1,000,000.0 and keeps its fraction, so
                    // 1,500,000 ns shows as 1.5; both bodies pass through getJsonStr first.
                    String message = Util.d("").concat(Util.d("")).concat(request.method()).concat(Util.d("")).concat(String.valueOf(request.url())).concat(Util.d("")).concat(String.valueOf(response.code())).concat(Util.d("")).concat(String.valueOf(((endNanos - startNanos) / 1000000.0d) + Util.d(""))).concat(Util.d("")).concat(String.valueOf(request.headers())).concat(Util.d("")).concat(getJsonStr(requestText)).concat(Util.d("")).concat(String.valueOf(response.headers())).concat(Util.d("")).concat(getJsonStr(responseText));
                    int i = 0;
                    // Long messages are logged in chunks of 3072 characters, at most 16 chunks before the rest
                    while (true) {
                        int length = message.length();
                        String logPrefix = Util.d("");
                        String logTag = Util.d("");
                        // A 10,000-character message gives three 3072-character calls and then one
                        // with the last 784; after 16 chunks, the rest goes out in one call
                        // however long.
                        if (length <= 3072 || i >= 16) {
                            LogUtil.d(logTag, logPrefix + message, false);
                            break;
                        }
                        LogUtil.d(logTag, logPrefix + message.substring(0, 3072));
                        message = message.substring(3072);
                        i++;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The rebuilt response when the body was copied, otherwise the one from the chain.
        return response;
    }

    @Override
    @NonNull
    public Response intercept(@NonNull Interceptor.Chain chain) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{chain}, this, changeQuickRedirect, false, 117249, new Class[]{Interceptor.Chain.class}, Response.class);
        // Passes the chain's own request to traceDetail unless the patch proxy supplies the
        // result.
        return proxy.isSupported ? (Response) proxy.result : traceDetail(chain, chain.request());
    }
}
