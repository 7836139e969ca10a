package com.netease.gl.common.http;

import com.netease.gl.servicenet.GLClient;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Sends one HTTP request through the app's OkHttp client (GLClient.core()): a POST of the body when there is
 * one, else a GET, with the headers given; the callback gets the answer's body and status (0 when none came),
 * or the error.
 */
public class NimHttpClient {

    public interface NimHttpCallback {
        void onResponse(String response, int code, Throwable exception);
    }

    private static NimHttpClient instance;

    public static synchronized NimHttpClient getInstance() {
        if (instance == null) {
            instance = new NimHttpClient();
        }
        return instance;
    }

    public void execute(final String url, final Map<String, String> headers, final String body,
                        final NimHttpCallback callback) {
        Request.Builder request = new Request.Builder();
        try {
            request.url(url);
        } catch (IllegalArgumentException e) {
            if (callback != null) {
                callback.onResponse(null, 0, e);
            }
            return;
        }
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                request.header(header.getKey(), header.getValue());
            }
        }
        if (body != null) {
            request.post(RequestBody.create(body, GLClient.JSON));
        }
        GLClient.core().newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    callback.onResponse(null, 0, e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody responseBody = response.body();
                String text;
                try {
                    text = responseBody != null ? responseBody.string() : null;
                } catch (IOException e) {
                    if (callback != null) {
                        callback.onResponse(null, response.code(), e);
                    }
                    return;
                } finally {
                    response.close();
                }
                if (callback != null) {
                    callback.onResponse(text, response.code(), null);
                }
            }
        });
    }
}
