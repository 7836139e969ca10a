/*
 * Fetches channel pay info in two steps. execute asks get_risk_info.htm for a uxToken for the
 * given risk scene and reports it through onRisk. getPayInfo then calls the caller-supplied URL
 * with that token as a "token" query parameter, using the shared OkHttp client. The response is
 * parsed on OkHttp's callback thread, where the caller's onBodyJson turns "data" into T, while
 * onSuccess and onError are posted to the UI thread through UIDispatcher.
 */
package com.netease.epay.sdk.universalpay.biz;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import com.netease.epay.sdk.NetCallback;
import com.netease.epay.sdk.base.network.HttpClient;
import com.netease.epay.sdk.base.network.HttpClientManager;
import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.base.util.LogUtil;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.base.util.UIDispatcher;
import com.netease.epay.sdk.model.JsonBuilder;
import com.netease.epay.sdk.universalpay.model.PayRiskInfo;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class GetChannelPayInfoBiz {
    /**
     * A null or empty message is replaced by a generic "system error, please use another payment
     * method" text before onError is posted to the UI thread.
     */
    private void dealError(Callback callback, String msg) {
        String str;
        if (TextUtils.isEmpty(msg)) {
            str = "系统异常，请使用其他支付方式付款";
        } else {
            str = msg;
        }
        UIDispatcher.runOnUiThread(null, new Runnable() {
            @Override
            public void run() {
                callback.onError(str);
            }
        });
    }

    public <T> void execute(FragmentActivity activity, String url, String riskScene, Callback<T> callback) {
        HttpClient.startRequest("get_risk_info.htm", prepareParams(riskScene), false, activity, new NetCallback<PayRiskInfo>() {
            @Override
            public void success(FragmentActivity activity, PayRiskInfo data) {
                // When the callback is null or the risk response has no uxToken, the flow stops
                // here and no further callback fires.
                if (callback != null && data != null && !TextUtils.isEmpty(data.uxToken)) {
                    callback.onRisk(data.uxToken);
                    getPayInfo(url, data.uxToken, callback);
                }
            }
        });
    }

    public <T> void getPayInfo(String url, String uxToken, Callback<T> callback) {
        try {
            Request.Builder builder = new Request.Builder();
            // HttpUrl.parse returns null for a malformed url; the exception that follows is caught
            // at the end and reported as the generic error.
            HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
            urlBuilder.addQueryParameter("token", uxToken);
            Request request = builder.url(urlBuilder.build()).build();
            HttpClientManager.getClient().newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Network failures are reported with the generic message.
                    dealError(callback, null);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    ResponseBody responseBody = response.body();
                    if (responseBody == null) {
                        dealError(callback, null);
                        return;
                    }
                    // The body is decoded as UTF-8 whatever charset the response declares.
                    String originalBody = new String(responseBody.bytes(), StandardCharsets.UTF_8);
                    LogUtil.debug(originalBody);
                    try {
                        JSONObject jsonObject = new JSONObject(originalBody);
                        // Only errorCode "000000" counts as success; otherwise the server's
                        // errorMsg is shown. For example, {"errorCode":"E1","errorMsg":""} falls
                        // back to the generic text.
                        if ("000000".equals(jsonObject.optString("errorCode"))) {
                            JSONObject dataJson = jsonObject.optJSONObject("data");
                            if (dataJson != null) {
                                // onBodyJson runs on OkHttp's background thread. A missing "data"
                                // object, or a null return from onBodyJson, produces no callback
                                // at all.
                                T result = callback.onBodyJson(dataJson);
                                if (result != null) {
                                    UIDispatcher.runOnUiThread(null, () -> callback.onSuccess(result));
                                }
                            }
                        } else {
                            dealError(callback, jsonObject.optString("errorMsg"));
                        }
                    } catch (Exception e) {
                        // Invalid JSON, or an exception thrown by onBodyJson, gives the generic
                        // error; the raw body is logged and uploaded under EP1214.
                        dealError(callback, null);
                        ExceptionUtil.printException(e, "EP1214");
                        ExceptionUtil.uploadSentry("EP1214", originalBody);
                    }
                }
            });
        } catch (Exception e) {
            // Catches failures while building or enqueuing the request, such as a malformed url.
            dealError(callback, null);
        }
    }

    /**
     * Sends only the risk scene on top of the base params; because the method is protected,
     * subclasses can override it.
     */
    protected JSONObject prepareParams(String riskScene) {
        JSONObject params = new JsonBuilder().build();
        LogicUtil.jsonPut(params, "sdkRiskScene", riskScene);
        return params;
    }

    public interface Callback<T> {
        T onBodyJson(JSONObject jsonObject) throws IOException;

        void onSuccess(T data);

        void onError(String msg);

        /**
         * Receives the uxToken before the pay-info request is started.
         */
        void onRisk(String payToken);
    }
}
