/*
 * Sends event envelopes with one OkHttp client built at class load. The endpoint is also fixed at
 * class load, taking ParamsPool.sentryURL when it starts with "http". upload either blocks and
 * reports success, or enqueues the call and returns true at once.
 */
package com.netease.epay.sdk.datac.soldier;

import com.netease.epay.sdk.base.util.LogUtil;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import com.netease.epay.sdk.base.okhttp.GzipRequestInterceptor;
import com.netease.epay.sdk.datac.ParamsPool;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class SoldierHttp {
    private static final String CONTENT_TYPE = "application/json; charset=utf-8";

    private static OkHttpClient client;
    private static String url = "https://pr.nss.example/sentry/passive";

    static {
        if (client == null) {
            synchronized (SoldierHttp.class) {
                if (client == null) {
                    // No automatic retry on connection failure, a 10-second connect timeout, and a
                    // GzipRequestInterceptor on every request.
                    client = new OkHttpClient.Builder()
                            .retryOnConnectionFailure(false)
                            .addInterceptor(new GzipRequestInterceptor())
                            .connectTimeout(10, TimeUnit.SECONDS)//设置连接超时时间
                            .build();
                }
            }
        }


        if (ParamsPool.sentryURL != null && ParamsPool.sentryURL.startsWith("http")) {
            url = ParamsPool.sentryURL;
        }
    }

    public static OkHttpClient getHttpClient() {
        return client;
    }

    public static boolean upload(String content, boolean blocked) {
        boolean result = true;

        // For app ids that start with the test prefix, the content is only logged and the call
        // reports success without sending a request.
        if (ParamsPool.appID != null && ParamsPool.appID.startsWith(ParamsPool.TEST_APP_ID)) {
            LogUtil.e("Soldier upload:" + content);
            return result;
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse(CONTENT_TYPE), content);
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();

        Call call = client.newCall(request);

        // The blocking path counts a non-2xx status or an IOException as failure, and closes the
        // body whenever a response arrives.
        if (blocked) {
            try {
                Response response = call.execute();
                if (response == null || !response.isSuccessful()) {
                    result = false;
                }
                if (response != null) response.body().close();
            } catch (IOException e) {
                e.printStackTrace();
                result = false;
            }
        } else {
            // The async path returns true right away; its outcome is never reported back.
            call.enqueue(cb)
            ;
        }

        return result;
    }

    /**
     * Closes each response body; failures are ignored.
     */
    private final static Callback cb = new Callback() {
        @Override
        public void onFailure(Call call, IOException e) {

        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            response.body().close();
        }
    };
}
