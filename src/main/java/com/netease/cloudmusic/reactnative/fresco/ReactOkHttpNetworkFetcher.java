/*
 * Fetches images for Fresco over OkHttp, building each GET request itself so that headers attached
 * to a React Native image request are sent with it. fetch stamps the submit time and turns the
 * request's ReadableMap headers into a string map through getHeaders. It then builds a request
 * that forbids cache storage and hands it to the inherited fetchWithRequest, which runs the call
 * and reports to the callback.
 */
package com.netease.cloudmusic.reactnative.fresco;

import android.net.Uri;
import android.os.SystemClock;

import com.facebook.imagepipeline.backends.okhttp3.OkHttpNetworkFetcher;
import com.facebook.imagepipeline.producers.NetworkFetcher;
import com.facebook.react.modules.fresco.ReactNetworkImageRequest;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import okhttp3.CacheControl;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class ReactOkHttpNetworkFetcher extends OkHttpNetworkFetcher {

    private static final String TAG = "ReactOkHttpNetworkFetcher";

    private final OkHttpClient mOkHttpClient;
    private final Executor mCancellationExecutor;

    public ReactOkHttpNetworkFetcher(OkHttpClient okHttpClient) {
        super(okHttpClient);
        this.mOkHttpClient = okHttpClient;
        mCancellationExecutor = okHttpClient.dispatcher().executorService();
    }

    /**
     * Copies every key with its value into a new map, reading each value with getString, and
     * returns null for null input so the caller can fall back to no headers.
     */
    private Map<String, String> getHeaders(ReadableMap headers) {
        if (headers == null) {
            return null;
        }
        ReadableMapKeySetIterator mapIterator = headers.keySetIterator();
        Map<String, String> headerData = new HashMap<>();
        while (mapIterator.hasNextKey()) {
            String key = mapIterator.nextKey();
            headerData.put(key, headers.getString(key));
        }
        return headerData;
    }

    @Override
    public void fetch(OkHttpNetworkFetcher.OkHttpNetworkFetchState fetchState, NetworkFetcher.Callback callback) {
        // Records submission on the elapsed-realtime clock, which keeps counting through deep
        // sleep, unlike wall-clock time.
        fetchState.submitTime = SystemClock.elapsedRealtime();
        final Uri uri = fetchState.getUri();
        Map<String, String> header = null;

        // Per-request headers are read only when the context's image request is a ReactNetworkImageRequest; otherwise
        // the request carries no extra headers.
        if (fetchState.getContext().getImageRequest() instanceof ReactNetworkImageRequest) {
            ReadableMap headers = ((ReactNetworkImageRequest) fetchState.getContext().getImageRequest()).getHeaders();
            header = getHeaders(headers);
        }

        // Headers.of needs a non-null map, so a missing header map or a non-React request ends up
        // with no extra headers.
        if (header == null) {
            header = Collections.emptyMap();
        }

        // noStore asks that the response not be written to any HTTP cache; the URL comes straight
        // from the Fresco URI.
        final Request request = new Request.Builder()
                .cacheControl(new CacheControl.Builder().noStore().build())
                .url(uri.toString())
                .headers(Headers.of(header))
                .get()
                .build();

        fetchWithRequest(fetchState, callback, request);
    }
}
