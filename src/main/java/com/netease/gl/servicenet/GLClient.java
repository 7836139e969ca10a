/*
 * Sends JSON-over-HTTP calls through one shared, lazily built OkHttpClient and turns each outcome
 * into a Resp. Callers build a Req, either a full URL with a method or host/api/apiLevel parts
 * that are always posted, add headers and params, then call proto or head. proto chains request,
 * response, http and json; each step either passes its result on or throws GLCommError, which
 * proto catches and wraps in a Resp. Each built request is tagged with an id from a shared
 * counter, and that tag keys the per-request network data that is logged and finally removed.
 */
package com.netease.gl.servicenet;

import android.os.NetworkOnMainThreadException;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.servicedebug.network.IDataPoolHandleImpl;
import com.netease.gl.servicedebug.network.NetworkFeedBean;
import com.netease.gl.servicenet.http.FinalRequestTimeInterceptor;
import com.netease.gl.servicenet.http.HttpDns;
import com.netease.gl.servicenet.http.HttpDnsHeaderInterceptor;
import com.netease.gl.servicenet.http.NetworkInterceptor;
import com.netease.gl.servicenet.http.NetworkListener;
import com.netease.gl.servicenet.http.RemoteInterceptor;
import com.netease.gl.servicenet.http.SignInterceptor;
import com.netease.gl.servicenet.http.TraceApplicationInterceptor;
import com.netease.gl.servicenet.http.TraceInterceptor;
import com.netease.gl.servicenet.proto.result.GLCommError;
import com.netease.xcrash.StringDecrept;
import com.netease.xcrash.Util;

import java.io.Reader;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Dispatcher;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class GLClient {
    /**
     * Media type given to every POST body built in request().
     */
    public static final MediaType JSON = MediaType.parse(StringDecrept.de(""));
    public static final String SCHEME = "https://";
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "GLClient";
    /**
     * Read once when the class loads and may be null, so every debug-only branch checks for null
     * first.
     */
    private static final INetDebug iNetDebug = NetDebugInstance.INSTANCE.getINetDebug();
    /**
     * Thread-safe counter. getAndIncrement gives each built request a distinct tag starting at 0
     * (the first request is tagged 0, the next 1), and that tag, as a string, keys the debug data
     * pool and NetworkListener's cache.
     */
    private static AtomicInteger mNextRequestId = new AtomicInteger(0);

    public static String buildApiUrl(String host, String api, String apiLevel) {
        // Each method here first asks PatchProxy whether a patch handles the call and, if so,
        // returns the patch's result. Otherwise the parts are joined as prefix + host + apiLevel +
        // api with no separators, so any slashes must already be in the parts: host "a.com",
        // apiLevel "/v1" and api "/x" give the prefix followed by "a.com/v1/x".
        return PatchProxy.isSupport(new Object[]{host, api, apiLevel}, null, changeQuickRedirect, true, 117071, new Class[]{String.class, String.class, String.class}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{host, api, apiLevel}, null, changeQuickRedirect, true, 117071, new Class[]{String.class, String.class, String.class}, String.class) : Util.d("") + host + apiLevel + api;
    }

    public static OkHttpClient core() {
        // Returns the same singleton client that proto uses, so outside callers share its
        // dispatcher limits, interceptors and DNS.
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 117070, new Class[0], OkHttpClient.class) ? (OkHttpClient) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 117070, new Class[0], OkHttpClient.class) : InnerClient.client();
    }

    /**
     * Records only while NetLogHelper's switch is on and the URL passes its match. Both the outer
     * and inner try blocks swallow exceptions, so logging cannot change what proto returns.
     */
    private void logBusinessError(Request request, GLCommError glCommError) {
        if (PatchProxy.isSupport(new Object[]{request, glCommError}, this, changeQuickRedirect, false, 117077, new Class[]{Request.class, GLCommError.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{request, glCommError}, this, changeQuickRedirect, false, 117077, new Class[]{Request.class, GLCommError.class}, Void.TYPE);
            return;
        }
        try {
            if (!NetLogHelper.INSTANCE.isSwitchOn()) {
                return;
            }
            String url = request.url().toString();
            if (!NetLogHelper.matchUrl(url)) {
                return;
            }
            // The tag is the counter value set in request(), turned into the string key under
            // which the debug data pool stores this request's feed model.
            String tag = String.valueOf(request.tag());
            NetworkFeedBean networkFeedModel = IDataPoolHandleImpl.getInstance().getNetworkFeedModel(tag);
            String reasonLabel;
            String detail;
            // Picks a label and a detail per reason. Unspecific errors with a throwable and json
            // errors append the throwable's detail. Unspecific errors without one use fixed text.
            // Any other reason uses the error's toString.
            switch (glCommError.getReason()) {
                case unspecific:
                    if (glCommError.getThrowable() != null) {
                        reasonLabel = Util.d("");
                        detail = Util.d("") + NetLogHelper.getThrowableDetail(glCommError.getThrowable());
                    } else {
                        reasonLabel = Util.d("");
                        detail = Util.d("");
                    }
                    break;
                case json:
                    reasonLabel = Util.d("");
                    detail = Util.d("") + NetLogHelper.getThrowableDetail(glCommError.getThrowable());
                    break;
                default:
                    reasonLabel = Util.d("");
                    detail = glCommError.toString();
                    break;
            }
            try {
                NetLogHelper.traceErrorEnhanced(url, 2, reasonLabel + Util.d("") + detail, NetLogHelper.getRequestParams(request), NetLogHelper.getNetworkType(), null, networkFeedModel, glCommError.getThrowable());
                LogUtil.i(Util.d(""), Util.d("") + reasonLabel + Util.d("") + url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * method is compared only against 0 (METHOD_GET); any other value, not just METHOD_POST, is
     * sent as POST by request().
     */
    public static Req newRequest(String url, int method) {
        return PatchProxy.isSupport(new Object[]{url, new Integer(method)}, null, changeQuickRedirect, true, 117069, new Class[]{String.class, Integer.TYPE}, Req.class) ? (Req) PatchProxy.accessDispatch(new Object[]{url, new Integer(method)}, null, changeQuickRedirect, true, 117069, new Class[]{String.class, Integer.TYPE}, Req.class) : new Req(url, method);
    }

    /**
     * This form is always POST. Its URL is composed later by buildApiUrl when the request is
     * built.
     */
    public static Req newRequest(String host, String api, String apiLevel) {
        return PatchProxy.isSupport(new Object[]{host, api, apiLevel}, null, changeQuickRedirect, true, 117068, new Class[]{String.class, String.class, String.class}, Req.class) ? (Req) PatchProxy.accessDispatch(new Object[]{host, api, apiLevel}, null, changeQuickRedirect, true, 117068, new Class[]{String.class, String.class, String.class}, Req.class) : new Req(host, api, apiLevel);
    }

    private Request request(Req req) {
        if (PatchProxy.isSupport(new Object[]{req}, this, changeQuickRedirect, false, 117074, new Class[]{Req.class}, Request.class)) {
            return (Request) PatchProxy.accessDispatch(new Object[]{req}, this, changeQuickRedirect, false, 117074, new Class[]{Req.class}, Request.class);
        }
        // The id is taken here, so every call of request() uses up one tag even if sending fails
        // later.
        Request.Builder builder = new Request.Builder().url(req.buildUrl()).headers(req.headers.build()).tag(mNextRequestId.getAndIncrement());
        // Only full-URL requests can be GET; a host/api request is posted whatever its method. A
        // POST without params sends an empty body string rather than JSON null.
        if (req.isUrl()) {
            if (req.isGet()) {
                builder.get();
            } else {
                builder.post(RequestBody.create(JSON, req.params == null ? "" : JsonUtil.toJsonString(req.params)));
            }
        } else {
            builder.post(RequestBody.create(JSON, req.params == null ? "" : JsonUtil.toJsonString(req.params)));
        }
        return builder.build();
    }

    /**
     * Same URL and headers as request(), but with the HEAD method and no tag from the counter.
     */
    private Request requestHead(Req req) {
        return PatchProxy.isSupport(new Object[]{req}, this, changeQuickRedirect, false, 117075, new Class[]{Req.class}, Request.class) ? (Request) PatchProxy.accessDispatch(new Object[]{req}, this, changeQuickRedirect, false, 117075, new Class[]{Req.class}, Request.class) : new Request.Builder().url(req.buildUrl()).head().headers(req.headers.build()).build();
    }

    /**
     * Accepts only status 200: any other code, including other 2xx codes such as 204, becomes
     * http_not_ok(code). A missing body or a failing charStream becomes unspecific.
     */
    private Reader http(Response response) throws GLCommError {
        if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, 117078, new Class[]{Response.class}, Reader.class)) {
            return (Reader) PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, 117078, new Class[]{Response.class}, Reader.class);
        }
        int code = response.code();
        if (code != 200) {
            throw GLCommError.http_not_ok(code);
        }
        ResponseBody body = response.body();
        if (body == null) {
            throw GLCommError.unspecific();
        }
        try {
            return body.charStream();
        } catch (Throwable t) {
            throw GLCommError.unspecific(t);
        }
    }

    /**
     * Any parser failure becomes json_malformed. Valid JSON whose root is not an object, such as
     * [1,2], becomes json_root_not_object, and so does an empty body, which Gson parses to
     * JsonNull.
     */
    private JsonObject json(Reader reader) throws GLCommError {
        if (PatchProxy.isSupport(new Object[]{reader}, this, changeQuickRedirect, false, 117079, new Class[]{Reader.class}, JsonObject.class)) {
            return (JsonObject) PatchProxy.accessDispatch(new Object[]{reader}, this, changeQuickRedirect, false, 117079, new Class[]{Reader.class}, JsonObject.class);
        }
        JsonElement element;
        try {
            element = new JsonParser().parse(reader);
        } catch (Throwable t) {
            throw GLCommError.json_malformed(t);
        }
        if (!element.isJsonObject()) {
            throw GLCommError.json_root_not_object();
        }
        return element.getAsJsonObject();
    }

    private Response response(Request request) throws GLCommError {
        if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false, 117076, new Class[]{Request.class}, Response.class)) {
            return (Response) PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, false, 117076, new Class[]{Request.class}, Response.class);
        }
        try {
            // execute() blocks the calling thread until the response headers arrive, so proto and
            // head are meant to run off the main thread.
            return InnerClient.client().newCall(request).execute();
        } catch (Throwable e) {
            // Only a SocketTimeoutException maps to timeout. Every other throwable, including
            // UnknownHostException and NetworkOnMainThreadException, maps to network, and the
            // original throwable is kept for proto to inspect.
            if (!(e instanceof UnknownHostException) && (e instanceof SocketTimeoutException)) {
                throw GLCommError.timeout(e);
            }
            throw GLCommError.network(e);
        }
    }

    /**
     * Returns true only for status 200. Other codes and any GLCommError both give false, so the
     * caller cannot tell a failed connection from a 404.
     */
    public final boolean head(Req req) {
        boolean ok = false;
        if (PatchProxy.isSupport(new Object[]{req}, this, changeQuickRedirect, false, 117072, new Class[]{Req.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{req}, this, changeQuickRedirect, false, 117072, new Class[]{Req.class}, Boolean.TYPE)).booleanValue();
        }
        try {
            if (response(requestHead(req)).code() == 200) {
                ok = true;
            }
            return ok;
        } catch (GLCommError e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Apart from the debug rethrow below, the result is never null: success gives a Resp with the
     * parsed object and a null error, and failure gives one with the error and a null object.
     */
    public final Resp proto(Req req) {
        if (PatchProxy.isSupport(new Object[]{req}, this, changeQuickRedirect, false, 117073, new Class[]{Req.class}, Resp.class)) {
            return (Resp) PatchProxy.accessDispatch(new Object[]{req}, this, changeQuickRedirect, false, 117073, new Class[]{Req.class}, Resp.class);
        }
        Request request = null;
        try {
            // request is assigned before sending so that the catch and finally blocks can log and
            // clean up using this request's tag.
            request = request(req);
            return new Resp(json(http(response(request))));
        } catch (GLCommError e) {
            // Only json and unspecific failures go to the business error log; any other reason is
            // not logged here.
            switch (e.getReason()) {
                case json:
                case unspecific:
                    logBusinessError(request, e);
                    break;
                default:
                    break;
            }
            // in debug builds network calls on the main thread are logged and rethrown
            if (iNetDebug != null && iNetDebug.isDebug() && (e.getThrowable() instanceof NetworkOnMainThreadException)) {
                HashMap<String, String> traceMap = NetLogHelper.INSTANCE.getTraceMap(request.url().toString(), 2, NetLogHelper.getThrowableDetail(e.getThrowable()), NetLogHelper.getRequestParams(request), NetLogHelper.getNetworkType());
                Log.e(Util.d(""), Util.d("") + JsonUtil.toJsonString(traceMap));
                throw ((NetworkOnMainThreadException) e.getThrowable());
            }
            return new Resp(e);
        } finally {
            // Runs on both success and failure and drops the entry NetworkListener caches under
            // this tag. The null check covers request() failing before the assignment.
            if (request != null) {
                NetworkListener.removeCache(String.valueOf(request.tag()));
            }
        }
    }

    /**
     * Holds the process-wide client, built on first use with double-checked locking on
     * GLClient.class.
     */
    public static class InnerClient {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Null until the first client() call, then never reassigned.
         */
        private static OkHttpClient client;

        private InnerClient() {
        }

        private static OkHttpClient client() {
            if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 117080, new Class[0], OkHttpClient.class)) {
                return (OkHttpClient) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 117080, new Class[0], OkHttpClient.class);
            }
            // The outer check skips locking once the client exists. The inner check stops two
            // threads that both saw null from each building a client.
            if (client == null) {
                synchronized (GLClient.class) {
                    if (client == null) {
                        OkHttpClient.Builder builder = new OkHttpClient.Builder();
                        // limits for concurrent requests
                        Dispatcher dispatcher = new Dispatcher();
                        // OkHttp applies these limits (32 calls in total, 6 per host) to calls
                        // queued with enqueue. Synchronous execute() calls, as in response(), are
                        // not held back by them.
                        dispatcher.setMaxRequests(32);
                        dispatcher.setMaxRequestsPerHost(6);
                        builder.dispatcher(dispatcher);
                        // Network interceptors run in the order added on every network attempt,
                        // including retries and redirects: this one, then SignInterceptor, then
                        // FinalRequestTimeInterceptor, then the debug Stetho interceptor and
                        // NetworkInterceptor.
                        builder.addNetworkInterceptor(new HttpDnsHeaderInterceptor());
                        builder.addNetworkInterceptor(new SignInterceptor());
                        builder.addNetworkInterceptor(new FinalRequestTimeInterceptor());
                        // The debug interceptors are added only when iNetDebug exists and reports
                        // a debug build.
                        if (!(iNetDebug == null || !iNetDebug.isDebug())) {
                            builder.addInterceptor(new TraceInterceptor());
                            builder.addInterceptor(new RemoteInterceptor());
                            builder.addNetworkInterceptor(new StethoInterceptor());
                        }
                        // Application interceptors run once per call and the first one added is
                        // outermost, so in debug builds TraceInterceptor and RemoteInterceptor
                        // wrap this one.
                        builder.addInterceptor(new TraceApplicationInterceptor());
                        builder.addNetworkInterceptor(new NetworkInterceptor());
                        // The event listener factory observes each call's lifecycle, and HttpDns
                        // resolves every host in place of the system resolver.
                        builder.eventListenerFactory(NetworkListener.get());
                        builder.dns(new HttpDns());
                        client = builder.build();
                    }
                }
            }
            return client;
        }
    }

    /**
     * isUrl tells the two forms apart by whether url is non-empty; the unused fields of the other
     * form stay null.
     */
    public static final class Req {
        public static final int METHOD_GET = 0;
        public static final int METHOD_POST = 1;
        public static ChangeQuickRedirect changeQuickRedirect;
        private final String host;
        /**
         * A mutable builder exposed by getHeaders, so callers can change headers until request()
         * or requestHead() calls build().
         */
        private final Headers.Builder headers;
        private final int method;
        private final String url;
        private final String api;
        private final String apiLevel;
        /**
         * The only field that can change after construction. Null makes request() send an empty
         * POST body.
         */
        private JsonElement params;

        private Req(String url, int method) {
            this.headers = new Headers.Builder();
            this.host = null;
            this.api = null;
            this.apiLevel = null;
            this.url = url;
            this.method = method;
        }

        private Req(String host, String api, String apiLevel) {
            this.headers = new Headers.Builder();
            this.host = host;
            this.api = api;
            this.apiLevel = apiLevel;
            this.url = null;
            this.method = 1;
        }

        public final void addHeader(String name, String value) {
            // a header whose name is hidden (empty) in this build cannot go on the wire
            if (!PatchProxy.proxy(new Object[]{name, value}, this, changeQuickRedirect, false, 117083, new Class[]{String.class, String.class}, Void.TYPE).isSupported && !TextUtils.isEmpty(name)) {
                this.headers.add(name, value);
            }
        }

        public final String buildUrl() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 117082, new Class[0], String.class)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 117082, new Class[0], String.class);
            }
            // An empty url counts as absent, so an empty string selects the host/api/apiLevel path
            // instead.
            return isUrl() ? this.url : GLClient.buildApiUrl(this.host, this.api, this.apiLevel);
        }

        public final String getHeader(String name) {
            // Returns the most recently added value for name, or null when there is none.
            return PatchProxy.isSupport(new Object[]{name}, this, changeQuickRedirect, false, 117085, new Class[]{String.class}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{name}, this, changeQuickRedirect, false, 117085, new Class[]{String.class}, String.class) : this.headers.get(name);
        }

        public Headers.Builder getHeaders() {
            return this.headers;
        }

        public boolean isGet() {
            return this.method == 0;
        }

        public boolean isUrl() {
            return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 117086, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 117086, new Class[0], Boolean.TYPE)).booleanValue() : !TextUtils.isEmpty(this.url);
        }

        public void setHeader(String name, String value) {
            // Unlike addHeader, set removes every existing value for name before adding this one.
            // An empty name is ignored here too.
            if (!PatchProxy.proxy(new Object[]{name, value}, this, changeQuickRedirect, false, 117084, new Class[]{String.class, String.class}, Void.TYPE).isSupported && !TextUtils.isEmpty(name)) {
                this.headers.set(name, value);
            }
        }

        public final void setParams(JsonElement params) {
            this.params = params;
        }
    }

    /**
     * Exactly one of commError and proto is non-null, set by the matching private constructor, so
     * callers tell success from failure by which one is null.
     */
    public static final class Resp {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final GLCommError commError;
        private final JsonObject proto;

        private Resp(JsonObject proto) {
            this.commError = null;
            this.proto = proto;
        }

        private Resp(GLCommError commError) {
            this.commError = commError;
            this.proto = null;
        }

        public final GLCommError getCommError() {
            return this.commError;
        }

        public final JsonObject getProto() {
            return this.proto;
        }
    }
}
