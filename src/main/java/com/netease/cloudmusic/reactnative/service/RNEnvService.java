package com.netease.cloudmusic.reactnative.service;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.concurrent.ExecutorService;

/**
 * The app's environment as the RN host needs it: constants handed to JS, build and process flags,
 * threads, preferences and native libraries.
 */
public interface RNEnvService extends RNService {
    Map<String, String> getConstants(String orpheus);

    boolean isAppDebug();

    boolean isMainProcess();

    boolean enableTurboModule();

    boolean enableFabric();

    ExecutorService getThreadPool();

    SharedPreferences getPreference(Context context, String fileName, boolean multiProcess);

    void loadLibrary(Context context, String library);

    Long getAppStartTime();

    Integer getNetworkState();
}
