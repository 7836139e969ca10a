package com.netease.epay.sdk.base.network;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Application interceptor that HttpClient adds after the sentry one. The request urls are already
 * complete (SdkConfig.mergeUrl), so the request goes on unchanged.
 */
public class UrlSuffixInterceptor implements Interceptor {

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
