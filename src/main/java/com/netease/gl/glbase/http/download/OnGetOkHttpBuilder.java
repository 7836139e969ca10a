package com.netease.gl.glbase.http.download;

import okhttp3.OkHttpClient;

/** Gives the OkHttp client builder that downloads use (the app's interceptors and settings). */
public interface OnGetOkHttpBuilder {
    OkHttpClient.Builder get();
}
