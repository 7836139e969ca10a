package com.netease.cloudmusic.reactnative.service;

import com.netease.cloudmusic.module.reactnative.debug.RNPreApiDebugCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * Preloads the APIs that an RN page will ask for, and hands their results to the page.
 */
public interface RNPreApiService extends RNService {
    boolean getApiResult(String path, JSONObject query, RNPreApiCallback callback) throws JSONException;

    void loadApi(String identifier, Map<String, String> params);

    int loadCountLimit();

    void saveApiConfig(String configStr);

    List<String> getApiList(String identifier);

    void onRelease(String identifier);

    void registerCallback(String identify, RNPreApiDebugCallback callback);
}
