/*
 * Posts a gateway message to a bank URL and pulls a token from the bank's redirect, then reports
 * the outcome to a BankAppReceiver on the UI thread. Callers set the state with of() and url(),
 * then call exe(), which stores the receiver and runs go(). go() reads bankUrl and epccGwMsg from
 * the JSON schema and sends epccGwMsg as a form POST. Only a 302 response whose Location carries a
 * non-empty TOKEN query parameter reaches success(). Bad JSON, request-building errors, network
 * failure, any other status and an empty token all end in fall(null, null).
 */
package com.netease.epay.sdk.pay.train;

import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import com.netease.epay.sdk.base.network.HttpClientManager;
import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.base.util.UIDispatcher;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class PostBankAppTrain {

    protected BankAppReceiver receiver;
    protected String schema;
    protected FragmentActivity host;

    /**
     * Final, so subclasses cannot skip storing the receiver before go() runs.
     */
    public final void exe(BankAppReceiver receiver1) {
        this.receiver = receiver1;
        go();
    }

    public void go() {
        // Without a receiver there is nowhere to report, so nothing is parsed or sent.
        if (receiver == null) {
            return;
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(schema);
        } catch (JSONException e) {
            ExceptionUtil.handleException(e, "EP1919_P");
        }
        if (jsonObject == null) {
            receiver.fall(null, null);
            return;
        }
        // optString returns "" for a missing key. An empty bankUrl makes OkHttp's url() throw
        // IllegalArgumentException, which the catch below turns into fall().
        String bankUrl = jsonObject.optString("bankUrl");
        String epccPostData = jsonObject.optString("epccGwMsg");

        FormBody.Builder formBuilder = new FormBody.Builder()
                .add("epccGwMsg", epccPostData);
        FormBody formBody = formBuilder.build();

        try {
            Request.Builder builder = new Request.Builder().url(bankUrl).post(formBody);
            Call tokenCall = HttpClientManager.getClient().newCall(builder.build());
            // OkHttp runs these callbacks on a background thread, which is why both handlers post
            // their work to the UI thread.
            tokenCall.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    handleFailure();
                }

                @Override
                public void onResponse(final Call call, final Response response) {
                    handleResponse(response);
                    // The response is closed as soon as the UI work has been posted; the posted
                    // lambda reads only the status code and a header, never the body.
                    response.close();
                }
            });
        } catch (Exception e) {
            ExceptionUtil.handleException(e, "EP1920");
            receiver.fall(null, null);
        }
    }

    private void handleFailure() {
        UIDispatcher.runOnUiThread(null, () -> {
            // The receiver is checked again inside the posted task because the field is read only
            // when that task runs.
            if (receiver != null) {
                receiver.fall(null, null);
            }
        });
    }

    private void handleResponse(Response response) {
        UIDispatcher.runOnUiThread(null, () -> {
            if (receiver != null) {
                if (response != null && response.code() == 302) {
                    // A missing Location header defaults to "". For example, a Location whose
                    // query is TOKEN=abc gives success("abc"), while TOKEN= or no TOKEN at all
                    // uploads EP1921 and falls through to fall().
                    String locationUrl = response.header("Location", "");
                    Uri locationUri = Uri.parse(locationUrl);
                    String tokenParam = locationUri.getQueryParameter("TOKEN");
                    if (!TextUtils.isEmpty(tokenParam)) {
                        receiver.success(tokenParam);
                        return;
                    } else {
                        ExceptionUtil.uploadSentry("EP1921", "农行掌银获取token is null");
                    }
                }
                receiver.fall(null, null);
            }
        });
    }

    /**
     * Fluent setter that returns this, so of(), url() and exe() can be chained.
     */
    public PostBankAppTrain of(FragmentActivity activity) {
        host = activity;
        return this;
    }

    public PostBankAppTrain url(String schemaStr) {
        this.schema = schemaStr;
        return this;
    }
}
