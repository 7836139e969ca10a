package com.netease.cloudmusic.reactnative.service;

import android.view.View;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;

import java.util.List;
import java.util.Map;

/**
 * The app's event tracing for RN views, and the smart-bundle strategy config it serves.
 */
public interface RNDataReportService extends RNService {
    void customReport(View view, String adCode, ReadableMap properties, boolean f1, boolean f2);

    void setViewReport(View view, ReadableMap map);

    WritableMap getEventTracingRefers(String key);

    List<SmartConfigData> getSmartConfigData(Map<String, String> params);

    /**
     * One strategy record: its config as JSON text.
     */
    class SmartConfigData {
        public String strategy_json;
    }
}
