/*
 * Sends the SDK's JSON API requests over one shared, lazily built OkHttp client and returns parsed
 * results to callers on the UI thread. A startRequest overload optionally shows a loading view and
 * passes a loading mode to executeRequest, which builds a POST (or GET without parameters), adds
 * common headers and enqueues it. On response, gsonConvert turns the body into a NewBaseResponse
 * whose typed result comes from the callback. On failure, FC0004 failures may be retried after a
 * short pause. Static state holds the client, interceptor and verifier settings, a cached
 * User-Agent, and the network-performance reporter with its speed observer.
 */
package com.netease.epay.sdk.base.network;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebSettings;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.tls.OkHostnameVerifier;
import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.core.SdkConfig;
import com.netease.epay.sdk.base.netcookie.JavaNetCookieJar;
import com.netease.epay.sdk.base.network.security.SecurityChannelUtil;
import com.netease.epay.sdk.base.npm.NpmObserver;
import com.netease.epay.sdk.base.speed.SpeedManager;
import com.netease.epay.sdk.base.theme.LightDarkSupport;
import com.netease.epay.sdk.base.util.AppUtils;
import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.base.util.LogUtil;
import com.netease.epay.sdk.base.util.SdkGson;
import com.netease.epay.sdk.base.util.UIDispatcher;
import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.datac.SWBuilder;
import com.netease.epay.sdk.datac.soldier.PacManHelper;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;

import app.diagnostics.DataCallback;
import app.diagnostics.NetPerfConfig;
import app.diagnostics.NpmReporter;
import app.diagnostics.NpmStatCollector;

import org.json.JSONObject;

public class HttpClient {

    /**
     * Mode with no loading view: startRequest shows none and handleNullCallback dismisses nothing.
     */
    public static final int LOADING_NO = 0;

    /**
     * Mode that shows loading before the call and dismisses it through
     * LoadingHandler.dismissLoading, which waits a short delay.
     */
    public static final int LOADING_SHOW = 1;

    // 请求结束时立即关闭loading
    public static final int LOADING_SHOW_MISS_RN = 2;

    /**
     * Read only while the shared client is first built, so it must be set before the first request
     * to take effect.
     */
    private static Interceptor sentryInterceptor;

    /**
     * Also read only at first build; when null the client falls back to OkHttp's default hostname
     * verifier.
     */
    private static HostnameVerifier hostnameVerifier;

    /**
     * Created when the client is built and installed into its builder; register and unregister
     * calls do nothing until then.
     */
    private static NpmReporter npmManager;    // npm tool

    /**
     * Created once, the first time monitoring is enabled; isHighSpeedNetwork reports false while
     * it is null.
     */
    private static NpmStatCollector highSpeedObserver; // npm 速度观察类

    /**
     * Holds the single OkHttpClient every request shares, so cookies, connections and the
     * dispatcher that cancelAll uses are common to all calls.
     */
    public static class InstanceHolder {

        private static OkHttpClient sOkHttpClient = null;

        private InstanceHolder() {
        }

        /**
         * Builds the client under a lock on HttpClient.class on first use, then on every call
         * checks whether performance monitoring should be switched on. Timeouts are 10 s to
         * connect and 40 s for reads and writes. The application argument is used only in that
         * first build and in the monitoring check, so a null passed at first build (for example
         * from cancelAll) is what the security interceptor receives.
         */
        private static OkHttpClient getOrCreateClient(Application application) {
            if (sOkHttpClient == null) {
                synchronized (HttpClient.class) {
                    if (sOkHttpClient == null) {
                        OkHttpClient.Builder builder = new OkHttpClient.Builder().
                                connectTimeout(10, TimeUnit.SECONDS)
                                .writeTimeout(40, TimeUnit.SECONDS)
                                .readTimeout(40, TimeUnit.SECONDS);
                        if (sentryInterceptor != null) {
                            // 加了此拦截器的话，一定要是第一个
                            builder.addInterceptor(sentryInterceptor);
                        }
                        builder.addInterceptor(new UrlSuffixInterceptor())
                                .hostnameVerifier(hostnameVerifier == null ? OkHostnameVerifier.INSTANCE : hostnameVerifier);
                        // For an app id equal to one fixed package name or containing a fixed
                        // marker, the client is limited to HTTP/1.1.
                        if (!TextUtils.isEmpty(BaseData.appId) && ("com.netease.gl".equals(BaseData.appId) || BaseData.appId.contains("cbg"))) {
                            builder.protocols(Arrays.asList(Protocol.HTTP_1_1));
                        }
                        // Cookies go through a java.net-based jar, so server cookies persist
                        // across all SDK calls made on this client.
                        builder.cookieJar(new JavaNetCookieJar());
                        //安全防护网络拦截器
                        Interceptor securityChannelInterceptor = SecurityChannelUtil.securityChannelInterceptor(application);
                        if (securityChannelInterceptor != null) {
                            // Added as a network interceptor, so it runs after the application
                            // interceptors above and sees each actual network request, redirects
                            // included.
                            builder.addNetworkInterceptor(securityChannelInterceptor);
                        }

                        // npm
                        npmManager = new NpmReporter();
                        // Each performance report is forwarded as a level-1 event with the action
                        // name sdkOkhttpNpm and the report text as its error description.
                        npmManager.install(builder, new DataCallback() {
                            @Override
                            public void onData(String perfMap) {
                                SWBuilder swBuilder = new SWBuilder();
                                swBuilder.action("sdkOkhttpNpm").errorDes(perfMap);
                                swBuilder.setLevel(1);
                                PacManHelper.eat(swBuilder.build());
                            }
                        });
                        sOkHttpClient = builder.build();
                    }
                }

            }

            // Runs on every call, not only at first build, so monitoring can be turned on later
            // once the config allows it; the speed observer is created and registered once.
            if (npmManager != null && !npmManager.isEnabled() && isNpmSupported(application)) {
                npmManager.enable();
                if (highSpeedObserver == null) {
                    highSpeedObserver = new NpmStatCollector();
                    registerNpmObserver(highSpeedObserver);
                }
            }
            return sOkHttpClient;
        }
    }

    private static boolean isNpmSupported(Context context) {
        return NetPerfConfig.getInstance().shouldMonitor(context);
    }

    /**
     * Response header from which the server-side request id is read for error reports.
     */
    public static final String SERVER_REQUEST_ID = "X-Epay-RequestId";

    /**
     * Dismisses the loading view as the mode requires, then returns true when there is no callback
     * so the caller skips delivery; loading is dismissed even then.
     */
    static <T> boolean handleNullCallback(FragmentActivity activity, @NonNull INetCallback<T> callback, int loadingMode) {
        boolean flag = false;
        if (loadingMode == LOADING_SHOW) {
            LoadingHandler.getInstance().dismissLoading(activity);
        } else if (loadingMode == LOADING_SHOW_MISS_RN) {
            LoadingHandler.getInstance().dismissRightNow(activity);
        }

        if (callback == null) {
            flag = true;
        }

        return flag;
    }

    /**
     * Set through setParseCallback and checked by isCallbackNull.
     */
    static IParseCallback parseCallback;

    /**
     * Built once and reused for every later request; it stays null, and building is tried again
     * next time, while no activity is available.
     */
    private static String userAgent;

    /**
     * Starts from the WebView default User-Agent, or the http.agent system property if that
     * throws, then appends app id, an optional dark_mode marker, app version name and code, and
     * SDK version name and code. Dark mode is sampled only when the string is first built.
     */
    private static void initUserAgent(FragmentActivity activity) {
        StringBuilder sb = new StringBuilder();

        try {
            sb.append(WebSettings.getDefaultUserAgent(activity));
        } catch (Exception e) {
            sb.append(System.getProperty("http.agent"));
            e.printStackTrace();
        }
        // With a null activity nothing is cached, since the package name and app versions need a
        // context.
        if (!TextUtils.isEmpty(sb) && activity != null) {

            try {
                sb.append(" ");
                sb.append("epayAppId");
                sb.append("/");
                sb.append(activity.getPackageName());

                if (LightDarkSupport.isDarkMode(activity)) {
                    sb.append(" ");
                    sb.append("dark_mode");
                }

                sb.append(" ");
                sb.append("epayAppVersion");
                sb.append("/");
                sb.append(AppUtils.getAppVersionName(activity));
                sb.append(" ");
                sb.append("epayAppVersionCode");
                sb.append("/");
                sb.append(AppUtils.getAppVersionCode(activity));

                sb.append(" ");
                sb.append("epaySdkVersion");
                sb.append("/");
                sb.append("android7.12.28");
                sb.append(" ");
                sb.append("epaySdkVersionCode");
                sb.append("/");
                sb.append(11619);

                userAgent = sb.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Each request gets a fresh random request-id header, which the response callbacks later read
     * back as the client request id.
     */
    private static void addCommonHeaders(Request.Builder builder, FragmentActivity activity) {
        builder.addHeader("request-id", UUID.randomUUID().toString());
        if (!TextUtils.isEmpty(BaseData.traceId)) {
            builder.addHeader("X-EPay-Tid", BaseData.traceId);
        }
        // X-CrosId is sent only while a controller bus exists and a cross id is set.
        if (ControllerRouter.getTheBus() != null && !TextUtils.isEmpty(BaseData.getCrosId())) {
            builder.addHeader("X-CrosId", BaseData.getCrosId());
        }
        if (TextUtils.isEmpty(userAgent)) {
            initUserAgent(activity);
        }
        // The User-Agent is sanitized before use because a header with control or non-ASCII
        // characters would be rejected when the request is built.
        if (!TextUtils.isEmpty(userAgent)) {
            String sanitizedUserAgent = validateHeader(userAgent);
            builder.addHeader("User-Agent", sanitizedUserAgent);
        }
    }

    /**
     * Copies the eventTrackingMap field of a response into BaseData. The field is read as a string
     * and parsed again as a JSON map. Any parse error is reported with the URL and body and
     * otherwise ignored, so tracking data never fails the request.
     */
    private static void parseEventTrackingMap(String jsonStr, String url) {
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);

            String eventTrackingMapJson = jsonObject.optString("eventTrackingMap");
            if (!TextUtils.isEmpty(eventTrackingMapJson)) {
                Type type = new TypeToken<Map<String, Object>>() {
                }.getType();

                Gson gson = SdkGson.getGson();
                Map map = gson.fromJson(eventTrackingMapJson, type);
                // An empty or missing map leaves the previous BaseData value in place instead of
                // clearing it.
                if (map != null && !map.isEmpty()) {
                    BaseData.eventTrackingMap = map;
                }
            }
        } catch (Exception e) {
            String msg = "url:" + url + ",jsonResponse:" + jsonStr;
            ExceptionUtil.uploadSentry("EP1959", msg);
        }
    }

    /**
     * Each attempt stamps sentRequestAtMillis and rebuilds the request. If building or enqueueing
     * throws, the loading is dismissed and the callback receives an FC0002 failure.
     */
    static <T> void executeRequest(final EpayNetRequest epayNetRequest, final FragmentActivity activity, @NonNull final INetCallback<T> callback, final int loadingMode) {
        try {
            // Each attempt, retries included, reports a load start for this URL to the speed
            // manager.
            SpeedManager.getInstance().onApiLoadStart(epayNetRequest.url);
            if (callback instanceof AbsNetCallback) {
                ((AbsNetCallback<T>) callback).attachActivity(activity);
            }
            epayNetRequest.sentRequestAtMillis = System.currentTimeMillis();
            Request.Builder builder = new Request.Builder();
            builder.url(SdkConfig.mergeUrl(epayNetRequest.url)).tag(epayNetRequest);
            // Parameters from an IParamsCallback are fetched only once; after that reqParams is
            // set, so a retry reuses the same body.
            if (epayNetRequest.reqParams == null && epayNetRequest.preParamsRequestInit != null) {
                epayNetRequest.reqParams = epayNetRequest.preParamsRequestInit.getJsonObject();
            }
            if (epayNetRequest.reqParams != null) {
                // Without parameters no body is set and the request goes out as a GET.
                builder.post(Base64DataConverter.convertRequest(epayNetRequest.url, epayNetRequest.reqParams));
            }
            addCommonHeaders(builder, activity);
            Request request = builder.build();
            // The EpayNetRequest is set as the request tag so onResponse can read its parameters
            // back from the response.
            InstanceHolder.getOrCreateClient(activity != null ? activity.getApplication() : null).newCall(request).enqueue(new Callback() {

                // Kept per enqueued call, so each retry attempt captures its own ids.
                String clientRequestId;
                String serverRequestId;

                private void captureClientRequestId(final Call call) {
                    if (clientRequestId == null && call != null && call.request() != null) {
                        clientRequestId = call.request().header("request-id");
                    }
                }

                private void captureServerRequestId(final Response response) {
                    if (response != null && response.headers() != null) {
                        Headers headers = response.headers();
                        serverRequestId = headers.get(SERVER_REQUEST_ID);
                    }
                }

                @Override
                public void onFailure(Call call, final IOException e) {
                    captureClientRequestId(call);
                    // Failures default to FC0002 with a generic network-error message; gsonConvert
                    // marks parse errors by starting its exception message with FC0004.
                    String errorCode = "FC0002";
                    String message = "网络异常，请稍后再试";
                    if (e != null && e.getMessage() != null && e.getMessage().startsWith("FC0004")) {
                        errorCode = "FC0004";
                        message = "服务器返回数据有误";
                    }

                    LogUtil.e("HttpClient", "onFailure: %s", errorCode);
                    final String finalErrorCode = errorCode;
                    final String finalMessage = message;
                    // Only FC0004 parse failures can reach the retry path here, and only while the
                    // request permits another attempt.
                    if (("FC0004".equals(errorCode) || "000001".equals(errorCode)) && epayNetRequest.shouldRetry()) {
                        LogUtil.e("onFailure:retry http request");
                        epayNetRequest.incrementRetry();
                        try {
                            // The pause blocks the OkHttp callback thread for 300 ms; an interrupt
                            // is reported and the thread's interrupt flag restored.
                            Thread.sleep(300);
                        } catch (InterruptedException e2) {
                            ExceptionUtil.handleException(e2, "EP0149");
                            Thread.currentThread().interrupt();
                        }

                        // Re-enters the whole flow, so the request is rebuilt with a new
                        // request-id and new timestamps, and the loading view stays up until the
                        // last attempt ends.
                        executeRequest(epayNetRequest, activity, callback, loadingMode);
                    } else {
                        // Loading is dismissed before delivery; the client request id is handed to
                        // AbsNetCallback instances before the UI-thread post.
                        if (!handleNullCallback(activity, callback, loadingMode)) {
                            if (callback instanceof AbsNetCallback) {
                                ((AbsNetCallback<T>) callback).clientRequestId = clientRequestId;
                            }
                            UIDispatcher.runOnUiThread(null, new Runnable() {
                                @Override
                                public void run() {
                                    EPLabLogUtil.logEvent(NetEvent.getEventName(epayNetRequest.url), "response", null, finalErrorCode, finalMessage);
                                    if (callback != null) {
                                        if (callback.isFinishing()) {
                                            return;
                                        }
                                        // Failures go to onSuccess and then onCompleteFailure;
                                        // both get a response whose message appends the stack
                                        // trace and the request parameters.
                                        callback.onSuccess(new NewBaseResponse<T>(finalErrorCode, finalMessage + ";" + Log.getStackTraceString(e) + ";" + epayNetRequest.reqParams));
                                        callback.onCompleteFailure(new NewBaseResponse<T>(finalErrorCode, finalMessage + ";" + Log.getStackTraceString(e) + ";" + epayNetRequest.reqParams));
                                    }
                                }
                            });
                        }
                    }
                }

                @Override
                public void onResponse(Call call, final Response response) {
                    captureClientRequestId(call);
                    captureServerRequestId(response);
                    final NewBaseResponse baseResponse;
                    HttpException exception = null;
                    final JSONObject reqParams;
                    // A null response is handled like an HTTP error, as FC0003 with no status
                    // code.
                    if (response != null) {
                        if (response.isSuccessful()) {
                            try {
                                // A parse failure is passed to onFailure so it follows the same
                                // FC0004 retry logic as network failures.
                                baseResponse = gsonConvert(epayNetRequest.url, response, callback);
                            } catch (IOException e) {
                                ExceptionUtil.handleException(e, "EP0148_P");
                                onFailure(call, e);
                                return;
                            }
                        } else {
                            // Non-2xx status gives FC0003 with the status code in the message; for
                            // 500, the message ends in 500.
                            baseResponse = new NewBaseResponse<>("FC0003", "网络异常，请稍后再试" + "：" + response.code());
                            exception = new HttpException("httpErrorCode_" + response.code() + " serverRequestId_" + serverRequestId + " clientRequestId_" + clientRequestId);
                            LogUtil.e("HttpClient", "Response Error url=%s, %s", epayNetRequest.url, Log.getStackTraceString(exception));
                            // Closed here because the body of an error response is never read,
                            // which would otherwise leave the connection held.
                            response.close();
                        }

                        if (response.request() != null && response.request().tag() instanceof EpayNetRequest) {
                            reqParams = ((EpayNetRequest) (response.request().tag())).reqParams;
                        } else {
                            reqParams = null;
                        }

                    } else {
                        baseResponse = new NewBaseResponse<>("FC0003", "网络异常，请稍后再试");
                        exception = new HttpException("okhttp3.Response is null");
                        LogUtil.e("HttpClient", "Response Error url:%s, %s", epayNetRequest.url, Log.getStackTraceString(exception));
                        reqParams = null;
                    }

                    final HttpException finalException = exception;
                    // Success calls onCompleteSuccess then onSuccess; a non-000000 retcode calls
                    // onSuccess then onCompleteFailure; a finishing callback gets neither.
                    if (!handleNullCallback(activity, callback, loadingMode)) {
                        if (callback instanceof AbsNetCallback) {
                            ((AbsNetCallback<T>) callback).clientRequestId = clientRequestId;
                        }
                        UIDispatcher.runOnUiThread(null, new Runnable() {
                            @Override
                            public void run() {
                                EPLabLogUtil.logEvent(NetEvent.getEventName(epayNetRequest.url), "response", null, baseResponse.retcode, baseResponse.retdesc + ";" + Log.getStackTraceString(finalException) + ";" + reqParams);
                                if (baseResponse.isSuccess()) {
                                    if (callback != null) {
                                        if (callback.isFinishing()) {
                                            return;
                                        }
                                        callback.onCompleteSuccess(baseResponse);
                                        callback.onSuccess(baseResponse);
                                    }
                                } else {
                                    if (callback != null) {
                                        if (callback.isFinishing()) {
                                            return;
                                        }
                                        callback.onSuccess(baseResponse);
                                        callback.onCompleteFailure(baseResponse);
                                    }
                                }
                            }
                        });
                    }
                }
            });
        } catch (Exception e) {
            // Covers errors while building or enqueueing, such as a malformed URL; the loading is
            // dismissed here because no OkHttp callback will ever run.
            ExceptionUtil.handleException(e, "EP0147_P");
            if (loadingMode == LOADING_SHOW) {
                LoadingHandler.getInstance().dismissLoading(activity);
            } else if (loadingMode == LOADING_SHOW_MISS_RN) {
                LoadingHandler.getInstance().dismissRightNow(activity);
            }
            if (callback != null) {
                final String failMessage = "网络异常，请稍后再试" + ";" + Log.getStackTraceString(e) + ";" + epayNetRequest.reqParams;
                UIDispatcher.runOnUiThread(null, new Runnable() {
                    @Override
                    public void run() {
                        if (callback.isFinishing()) {
                            return;
                        }
                        callback.onSuccess(new NewBaseResponse<T>("FC0002", failMessage));
                        callback.onCompleteFailure(new NewBaseResponse<T>("FC0002", failMessage));
                    }
                });
            }
        }

    }

    /**
     * Uses LOADING_SHOW, so a loading view is shown and later dismissed with a short delay.
     */
    public static <T> void startRequest(@NonNull String url, @NonNull JSONObject reqParams, boolean showLoading, FragmentActivity activity, @NonNull INetCallback<T> callback) {
        startRequest(url, reqParams, showLoading, activity, callback, LOADING_SHOW);
    }

    public static <T> void startRequest(@NonNull String url, @NonNull JSONObject reqParams, boolean showLoading, FragmentActivity activity, @NonNull INetCallback<T> callback, int showLoadingWay) {
        // Both show modes display loading here; the mode itself only decides how it is dismissed
        // later.
        if (showLoadingWay >= LOADING_SHOW)
            LoadingHandler.getInstance().showLoading(activity, url);
        executeRequest(new EpayNetRequest(url, showLoading, reqParams, null), activity, callback, showLoadingWay);
    }

    /**
     * Same flow as the overload above; the extra int is only passed over.
     */
    public static <T> void startRequest(@NonNull String url, @NonNull JSONObject reqParams, boolean showLoading, FragmentActivity activity, @NonNull INetCallback<T> callback, int reserved, int showLoadingWay) {
        if (showLoadingWay >= LOADING_SHOW)
            LoadingHandler.getInstance().showLoading(activity, url);
        executeRequest(new EpayNetRequest(url, showLoading, reqParams, null), activity, callback, showLoadingWay);
    }

    /**
     * A true flag maps to LOADING_SHOW and false to LOADING_NO.
     */
    public static <T> void startRequest(@NonNull String url, @NonNull JSONObject reqParams, boolean showLoading, FragmentActivity activity, @NonNull INetCallback<T> callback, boolean showLoadingWay) {
        if (showLoadingWay)
            LoadingHandler.getInstance().showLoading(activity, url);
        executeRequest(new EpayNetRequest(url, showLoading, reqParams, null), activity, callback, showLoadingWay ? LOADING_SHOW : LOADING_NO);
    }

    /**
     * Uses LOADING_SHOW; parameters are fetched from iParamsCallback just before the first send.
     */
    public static <T> void startRequest(@NonNull String url, @NonNull IParamsCallback iParamsCallback, boolean showLoading, FragmentActivity activity, @NonNull INetCallback<T> callback) {
        startRequest(url, iParamsCallback, showLoading, activity, callback, LOADING_SHOW);
    }

    /**
     * 发起网络请求
     *
     * @param iParamsCallback 请求参数具体内容须外部调用者自己填写
     * @param activity        内部通过此变量构造loading fragment，显示成功后回调返回值callback也要注意页面有效性判断。如果传入值为null，则回调只做回调，无loading条
     */
    public static <T> void startRequest(@NonNull String url, @NonNull IParamsCallback iParamsCallback, boolean showLoading, FragmentActivity activity, @NonNull INetCallback<T> callback, int showLoadingWay) {
        if (showLoadingWay >= LOADING_SHOW) {
            LoadingHandler.getInstance().showLoading(activity, url);
        }
        executeRequest(new EpayNetRequest(url, showLoading, null, iParamsCallback), activity, callback, showLoadingWay);
    }

    /**
     * 取消SDK里面所有的OkHttpCall请求
     */
    public static void cancelAll() {
        // Cancels queued and running calls on the shared client; if none exists yet, this first
        // builds one with a null Application.
        InstanceHolder.getOrCreateClient(null).dispatcher().cancelAll();
    }

    @Deprecated
    public static void configSentryPerformanceInterceptor(Context context, Interceptor interceptor) {
        // Only takes effect inside the host app that AppUtils.isEpayApp recognizes, and only
        // before the first client build.
        if (AppUtils.isEpayApp(context)) {
            sentryInterceptor = interceptor;
        }

    }

    @Deprecated
    public static void configureHostnameVerifier(Context context, HostnameVerifier hostnameVerifier) {
        // Same rule: ignored outside the recognized host app and once the shared client exists.
        if (AppUtils.isEpayApp(context)) {
            HttpClient.hostnameVerifier = hostnameVerifier;
        }
    }

    /**
     * Reads the body through Base64DataConverter, fills the fixed fields of NewBaseResponse,
     * stores any eventTrackingMap, then fills result from the first source that gives one: the
     * callback's onBodyJson, then its targetResponseClass, then the type argument of the
     * callback's generic superclass or first generic interface. For an anonymous subclass of
     * AbsNetCallback<Foo>, the superclass argument Foo is used. Any exception becomes an
     * IOException whose message starts with FC0004 and carries the URL and body.
     */
    @Keep
    public static <T> NewBaseResponse gsonConvert(String url, Response response, @NonNull INetCallback<T> callback) throws IOException {

        // Without a callback nothing is parsed and null is returned.
        if (null == callback) {
            return null;
        }

        NewBaseResponse<T> newBaseResponse = null;
        String jsonResponse = Base64DataConverter.convert(url, response);
        try {
            Gson gson = SdkGson.getGson();
            // 先解析一次分离json,先处理固定字段
            TypeAdapter<NewBaseResponse> adapter = gson.getAdapter(NewBaseResponse.class);
            // Result is parsed from the same whole body as the fixed fields, so typed result
            // fields sit at the top level of the JSON.
            newBaseResponse = adapter.fromJson(jsonResponse);

            parseEventTrackingMap(jsonResponse, url);

            // 再根据传递进来的类型校验
            T t = callback.onBodyJson(jsonResponse);
            // 先解析传入的解析类型
            if (t != null) {
                newBaseResponse.result = t;
            } else {
                Class<T> gsonTColz = callback.targetResponseClass();
                if (gsonTColz != null) {
                    newBaseResponse.result = gson.getAdapter(gsonTColz).fromJson(jsonResponse);
                } else {
                    // 后解析泛型类型
                    Type superClass = callback.getClass().getGenericSuperclass();

                    // A callback class whose superclass has no type arguments, such as one that
                    // directly implements INetCallback<Foo>, falls back to its first generic
                    // interface.
                    if (!(superClass instanceof ParameterizedType) && callback.getClass().getGenericInterfaces().length >= 1) {
                        superClass = callback.getClass().getGenericInterfaces()[0];
                    }
                    Type type = null;
                    if (superClass instanceof ParameterizedType && ((ParameterizedType) superClass).getActualTypeArguments().length >= 1) {
                        type = ((ParameterizedType) superClass).getActualTypeArguments()[0];
                    }

                    // If no type can be found, result stays null while the fixed fields are still
                    // returned.
                    if (type != null) {
                        newBaseResponse.result = (T) gson.getAdapter(TypeToken.get(type)).fromJson(jsonResponse);
                    }

                }
            }

        } catch (Exception e) {
            ExceptionUtil.handleException(e, "EP0150");
            // The FC0004 prefix is what onFailure matches to choose the parse-error code and allow
            // a retry.
            throw new IOException("FC0004:" + url + ":" + jsonResponse, e);
        }
        return newBaseResponse;
    }

    /**
     * 设置解析回调，已设置同类型的回调时不再替换
     */
    public static void setParseCallback(IParseCallback parseCallback) {
        // A new instance of the class already set is ignored, so the first instance of each class
        // is kept.
        if (HttpClient.parseCallback == null || HttpClient.parseCallback.getClass() != parseCallback.getClass()) {
            HttpClient.parseCallback = parseCallback;
        }
    }

    public static boolean isCallbackNull() {
        return parseCallback == null;
    }

    /**
     * @return 根据速度判断当前网络是否为高速网络
     */
    public static boolean isHighSpeedNetwork() {
        // The observer exists only once monitoring has been enabled in getOrCreateClient.
        if (highSpeedObserver == null) {
            return false;
        }
        return highSpeedObserver.isSpeedSufficient();
    }

    /**
     * 注销网络速度观察者
     *
     * @param observer 观察者
     */
    public static void unRegisterNpmObserver(NpmObserver observer) {
        // Before the shared client is built no reporter exists, so observers cannot be added or
        // removed yet.
        if (npmManager != null) {
            npmManager.removeObserver(observer);
        }
    }

    /**
     * 注册网络速度观察者
     *
     * @param observer 观察者
     */
    public static void registerNpmObserver(NpmObserver observer) {
        // Same rule: registering before the client is built has no effect, and the observer is not
        // kept for later.
        if (npmManager != null) {
            npmManager.addObserver(observer);
        }
    }

    // 校验请求头，非法字符替换为*
    public static String validateHeader(String value) {
        // Null or empty input is returned unchanged; otherwise each char is copied, with illegal
        // ones replaced by a star.
        if (!TextUtils.isEmpty(value)) {
            StringBuilder sb = new StringBuilder();
            try {
                sanitizeHeaderChars(value, sb);
            } catch (Exception e) {
                ExceptionUtil.handleException(e, "EP0151");
            }
            // If sanitizing throws partway, only the chars copied so far are returned.
            value = sb.toString();
        }
        return value;
    }

    private static void sanitizeHeaderChars(String value, StringBuilder sb) {
        int length = value.length();
        for (int i = 0; i < length; i++) {
            char ch = value.charAt(i);
            if (isInvalidHeaderChar(ch)) {
                sb.append('*');
            } else {
                sb.append(ch);
            }
        }
    }

    // 判断是否为请求头非法字符（除制表符外的控制字符，或非ASCII字符）
    private static boolean isInvalidHeaderChar(char ch) {
        // A tab passes, while a newline or a char such as é is replaced, so "a\nb" becomes "a*b".
        return (ch <= 31 && ch != 9 || ch >= 127) ? true : false;
    }
}
