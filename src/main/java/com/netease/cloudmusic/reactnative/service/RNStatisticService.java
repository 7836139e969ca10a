package com.netease.cloudmusic.reactnative.service;

import com.alibaba.fastjson.JSONObject;

/**
 * Where the RN host's monitor and debug statistics go.
 */
public interface RNStatisticService extends RNService {
    void logMonitor(JSONObject jsonObject);

    void logDebugInfo(String bizName, double sampleRate, MonitorLevel level, Object... tags);

    void logDebugOnly(String tag, String log);

    default void initMonitor() {
    }
}
