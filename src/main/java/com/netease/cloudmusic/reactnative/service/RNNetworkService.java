package com.netease.cloudmusic.reactnative.service;

import java.util.Map;

import okhttp3.Response;

/**
 * The app's own network stack for RN requests.
 */
public interface RNNetworkService extends RNService {
    Response requestSync(String url, Map<String, String> headers, Map<String, String> params, String body);
}
