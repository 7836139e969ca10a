/*
 * Runs HTTP requests on behalf of H5 pages shown in an H5cWebView and hands the outcome back to
 * page JavaScript. request turns an H5cRequestMsg into an OkHttp Request with createRequest and
 * enqueues it on one lazily created client that keeps cookies through JavaNetCookieJar.
 * buildCallback picks the reply path: with no JS callback the response is only logged and closed;
 * otherwise status, status text, headers and body are packed into a FinanceRep and delivered on
 * the web view's thread through post. setH5cUserAgent stores a string that createRequest adds to
 * requests lacking their own User-Agent.
 */
package com.netease.epay.sdk.h5c.http;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.OkHttp;
import com.netease.epay.sdk.base.hybrid.JsCallback;
import com.netease.epay.sdk.base.hybrid.common.FinanceRep;
import com.netease.epay.sdk.base.netcookie.JavaNetCookieJar;
import com.netease.epay.sdk.base.util.LogUtil;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.h5c.msg.H5cRequestMsg;
import com.netease.epay.sdk.h5c.view.H5cWebView;

import java.io.IOException;
import java.util.Map;

import org.json.JSONObject;

public class HttpUtil {
    private static OkHttpClient okHttpClient;

    /**
     * Creates the client under the class lock so concurrent first calls share one instance and one
     * cookie jar.
     */
    private static OkHttpClient getOkHttpClient() {
        synchronized (HttpUtil.class) {
            if (okHttpClient == null) {
                okHttpClient = new OkHttpClient.Builder()
                        .cookieJar(new JavaNetCookieJar())
                        .build();
            }
            return okHttpClient;
        }
    }

    /**
     * Used when the page gave no callback: the result is only logged, and the response is closed
     * so its connection can be released.
     */
    private static final Callback NO_CALLBACK = new Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
            LogUtil.e("HttpUtil http request failed", e);
        }

        @Override
        public void onResponse(Call call, Response response) {
            LogUtil.d("HttpUtil http request success: " + response.code() + " " + response.message());
            response.close();
        }
    };

    /**
     * Written by setH5cUserAgent and read by createRequest; null or empty means no default
     * User-Agent is added.
     */
    private static String userAgent;


    public static void setH5cUserAgent(String userAgent) {
        HttpUtil.userAgent = userAgent;
    }

    public static void request(final H5cWebView webView, @NonNull H5cRequestMsg requestMsg, @Nullable final JsCallback h5AjaxCallback) {
        getOkHttpClient();
        getOkHttpClient().newCall(H5cRequestHelper.createRequest(requestMsg))
                .enqueue(H5cRequestHelper.buildCallback(webView, h5AjaxCallback));
    }

    public static class H5cRequestHelper {

        private static final MediaType MEDIA_TYPE = MediaType.parse("application/x-www-form-urlencoded; charset=UTF-8");

        private H5cRequestHelper() {
        }

        public static Callback buildCallback(final H5cWebView h5cWebView, final JsCallback h5AjaxCallback) {
            return h5AjaxCallback == null ? NO_CALLBACK : new Callback() {

                @Override
                public void onFailure(Call call, IOException e) {
                    // Network failures reach the page through the same path as real responses, as
                    // status -1 with the exception message as statusText and null headers and
                    // data.
                    success(-1, e == null ? "no message" : e.getMessage(), null, null);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    int code = response.code();
                    String statusText = response.message();
                    ResponseBody body = response.body();
                    Headers headers = response.headers();

                    String responseStr = null;
                    if (body != null) {
                        // body.string() reads the whole body into memory and closes it; this runs
                        // on OkHttp's worker thread.
                        responseStr = body.string();
                    }

                    success(code, statusText, toJsonHeaders(headers), responseStr);
                }

                private void success(int statusCode, String statusText, JSONObject headers, String data) {
                    final FinanceRep rep = FinanceRep.createRep(0, "h5cAjax");
                    JSONObject json = new JSONObject();

                    LogicUtil.jsonPut(json, "data", data);
                    LogicUtil.jsonPut(json, "status", statusCode);
                    LogicUtil.jsonPut(json, "statusText", statusText);
                    LogicUtil.jsonPut(json, "headers", headers);
                    rep.result = json;

                    // OkHttp calls back on a worker thread, so the confirmation is posted to run
                    // on the web view's UI thread. The reply code is 0 even for HTTP error
                    // statuses, so the page must check status.
                    h5cWebView.post(() -> h5AjaxCallback.confirm(rep));
                }

                private JSONObject toJsonHeaders(Headers headers) {
                    if (headers == null) {
                        return null;
                    }
                    JSONObject json = new JSONObject();
                    for (int i = 0; i < headers.size(); i++) {
                        LogicUtil.jsonPut(json, headers.name(i), headers.value(i));
                    }
                    return json;
                }

            };
        }

        private static Request createRequest(H5cRequestMsg requestMsg) {
            HttpUrl.Builder builder = HttpUrl.parse(requestMsg.getUrl())
                    .newBuilder();

            Map<String, String> params = requestMsg.getParams();

            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    builder.addQueryParameter(entry.getKey(), entry.getValue());
                }
            }

            // Upper-casing lets a page send "post" and still match the checks below and be
            // accepted by OkHttp.
            final String method = requestMsg.getMethod().toUpperCase();

            RequestBody body = null;
            // Only POST, PUT and PATCH carry a body, sent form-encoded in UTF-8; every other
            // method gets a null body, which OkHttp requires for GET and HEAD.
            if ("POST".equals(method) || "PUT".equals(method) || "PATCH".equals(method)) {
                body = RequestBody.create(MEDIA_TYPE, requestMsg.getBody());
            }

            Map<String, String> headers = requestMsg.getHeaders();
            Headers.Builder headersBuilder = new Headers.Builder();
            if (headers != null) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    headersBuilder.add(entry.getKey(), entry.getValue());
                }

                // The default User-Agent, the stored value followed by okhttp/ and the library
                // version, is added only when the page passed a header map without User-Agent and
                // a non-empty value was stored; with a null header map no User-Agent is added
                // here.
                if (!headers.containsKey("User-Agent")) {
                    if (!TextUtils.isEmpty(userAgent)) {
                        headersBuilder.add("User-Agent", userAgent + " " + ("okhttp/" + OkHttp.VERSION));
                    }
                }
            }

            return new Request.Builder().url(builder.build())
                    .method(method, body)
                    .headers(headersBuilder.build())
                    .build();
        }
    }

}
