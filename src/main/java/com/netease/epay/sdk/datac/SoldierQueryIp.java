/*
 * Fetches IP details with one asynchronous GET and hands the body text, or null, to the subclass's
 * finish method.
 */
package com.netease.epay.sdk.datac;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

/**
 * 查询ip信息
 */
public abstract class SoldierQueryIp {
    private static final String QUERY_IP_URL = "https://iptool.example/info.js";

    /**
     * Stays null unless a response succeeds, so a failure or a read error passes null to finish.
     */
    private String result = null;

    private Callback queryIpCallback = new Callback() {

        @Override
        public void onFailure(Call call, IOException e) {
            finish(result);
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {

            // The body is read and closed before finish is called; finish runs on OkHttp's
            // callback thread, not the caller's.
            try {
                if (response.isSuccessful()) {
                    result = response.body().string();
                    System.out.println(result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                response.close();
            }
            finish(result);
        }
    };

    public abstract void finish(String result);


    public void getIpInfo(OkHttpClient client) {
        Request request = new Request.Builder().url(QUERY_IP_URL).build();
        Call call = client.newCall(request);

        call.enqueue(queryIpCallback);
    }
}
