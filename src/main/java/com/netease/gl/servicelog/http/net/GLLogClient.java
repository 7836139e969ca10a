/*
 * Sends log payloads as blocking HTTP POST requests with OkHttp. A caller builds a Req with
 * newRequest and fills in headers and a JSON body. proto then turns it into an OkHttp Request,
 * runs it on the shared client from InnerClient and returns the status code. Transport failures
 * become GLCommError in response and -1 in proto, so callers see failure only through that code.
 */
package com.netease.gl.servicelog.http.net;

import android.text.TextUtils;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.JsonElement;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicelog.Sdks;
import com.netease.gl.servicenet.http.HttpDns;
import com.netease.gl.servicenet.http.TraceInterceptor;
import com.netease.gl.servicenet.proto.result.GLCommError;
import com.netease.xcrash.StringDecrept;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Dispatcher;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

final public class GLLogClient {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Media type attached to every request body built in request.
     */
    public static final MediaType JSON = MediaType.parse(StringDecrept.de(""));

    public static Req newRequest(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 115093, new Class[]{String.class}, Req.class);
        if (result.isSupported) {
            return (Req) result.result;
        }
        return new Req(url);
    }

    /**
     * Any HTTP status, including error statuses such as 404 or 500, is returned as is; only a
     * GLCommError, meaning the call produced no response, yields -1.
     */
    public final int proto(Req req) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{req}, this, changeQuickRedirect, false, 115094, new Class[]{Req.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        Response response = null;
        try {
            response = response(request(req));
            return response.code();
        } catch (GLCommError e) {
            // -1 marks a failed request
            return -1;
        } finally {
            // Closing releases the connection and body even though only the code is read; response
            // is still null when the call failed, hence the check.
            if (response != null) {
                response.close();
            }
        }
    }

    /**
     * Calls execute synchronously, blocking the current thread until a response or failure. Every
     * Throwable is caught: only a socket timeout becomes GLCommError.timeout, while an unknown
     * host or anything else becomes GLCommError.network.
     */
    private Response response(Request request) throws GLCommError {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 115095, new Class[]{Request.class}, Response.class);
        if (result.isSupported) {
            return (Response) result.result;
        }
        try {
            return InnerClient.client().newCall(request).execute();
        } catch (Throwable th) {
            if (th instanceof UnknownHostException) {
                throw GLCommError.network(th);
            } else if (th instanceof SocketTimeoutException) {
                throw GLCommError.timeout(th);
            } else {
                throw GLCommError.network(th);
            }
        }
    }

    private Request request(Req req) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{req}, this, changeQuickRedirect, false, 115096, new Class[]{Req.class}, Request.class);
        if (result.isSupported) {
            return (Request) result.result;
        }
        Request.Builder builder = new Request.Builder().url(req.buildUrl()).headers(req.headers.build());
        // Without params the body is an empty string, but the request is still a POST carrying the
        // JSON media type.
        String paramStr = "";
        if (req.params != null) {
            paramStr = JsonUtil.toJsonString(req.params);
        }
        builder.post(RequestBody.create(JSON, paramStr));
        return builder.build();
    }

    /**
     * Mutable description of one request: a fixed URL, accumulated headers and an optional JSON
     * body, all filled in before proto is called.
     */
    public static final class Req {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final String url;
        private final Headers.Builder headers = new Headers.Builder();
        private JsonElement params;

        private Req() {
            this.url = null;
        }

        private Req(String url) {
            this.url = url;
        }

        public final void addHeader(String key, String value) {
            // a header whose name is hidden (empty) in this build cannot go on the wire
            if (!PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 115099, new Class[]{String.class, String.class}, Void.TYPE).isSupported && !TextUtils.isEmpty(key)) {
                this.headers.add(key, value);
            }
        }

        public final String buildUrl() {
            return this.url;
        }

        /**
         * Returns the last value added under key, or null if there is none, as OkHttp's
         * Headers.Builder.get does.
         */
        public final String getHeader(String key) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 115100, new Class[]{String.class}, String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            return this.headers.get(key);
        }

        public final void setParams(JsonElement params) {
            this.params = params;
        }

        /**
         * True when the URL is neither null nor empty.
         */
        public boolean isUrl() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115101, new Class[0], Boolean.TYPE);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
            return !TextUtils.isEmpty(this.url);
        }
    }

    /**
     * Holds the single OkHttpClient shared by every GLLogClient instance, built on first use.
     */
    public static class InnerClient {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static OkHttpClient client;

        private InnerClient() {
        }

        private static OkHttpClient client() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 115097, new Class[0], OkHttpClient.class);
            if (result.isSupported) {
                return (OkHttpClient) result.result;
            }
            // Double-checked locking on GLLogClient.class: the outer check skips the lock once the
            // client exists, and the inner one stops two threads that both saw null from building
            // two clients.
            if (client == null) {
                synchronized (GLLogClient.class) {
                    if (client == null) {
                        OkHttpClient.Builder builder = new OkHttpClient.Builder();
                        Dispatcher dispatcher = new Dispatcher();
                        // Caps concurrent requests at 32 overall and 6 per host for calls run
                        // through this dispatcher.
                        dispatcher.setMaxRequests(32);
                        dispatcher.setMaxRequestsPerHost(6);
                        builder.dispatcher(dispatcher);
                        // Read once when the client is built; switching debug later neither adds
                        // nor removes these interceptors.
                        if (Sdks.INSTANCE.getServiceLogSdk().isDebug()) {
                            builder.addInterceptor(new TraceInterceptor());
                            builder.addInterceptor(new StethoInterceptor());
                        }
                        // Host names are resolved by HttpDns instead of OkHttp's default system
                        // resolver.
                        builder.dns(new HttpDns());
                        client = builder.build();
                    }
                }
            }
            return client;
        }
    }
}
