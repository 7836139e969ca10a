package com.netease.cloudmusic.reactnative.fresco;

import android.net.Uri;
import android.os.SystemClock;

import b4.i0_2;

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
     * Returns null for a null map, which the caller treats as no headers. Every value is read with
     * getString, so header values must be strings.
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
    public void fetch(OkHttpNetworkFetcher.OkHttpNetworkFetchState fetchState, i0_2.a_2 callback) {
        // Uses elapsedRealtime, which is monotonic and unaffected by wall-clock changes.
        fetchState.submitTime = SystemClock.elapsedRealtime();
        final Uri uri = fetchState.getUri();
        Map<String, String> header = null;

        // Per-request headers are read only when the context's e() result is a t4.a_2; otherwise
        // the request carries no extra headers.
        if (fetchState.getContext().e() instanceof t4.a_2) {
            ReadableMap headers = ((t4.a_2) fetchState.getContext().e()).y();
            header = getHeaders(headers);
        }

        // Headers.of rejects a null map, so an empty map stands in.
        if (header == null) {
            header = Collections.emptyMap();
        }

        final Request request = new Request.Builder()
                .cacheControl(new CacheControl.Builder().e().build())
                .url(uri.toString())
                .headers(Headers.of(header))
                .d()
                .build();

        fetchWithRequest(fetchState, callback, request);
    }
}
