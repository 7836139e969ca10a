/*
 * Turns a monitor value map into a JSON object and sends it as a "mobile_monitor" event through
 * the statistic stub held by MonitorUtils, relaying the upload outcome to a LogResult. Only
 * string, boolean and numeric values are copied; any other value goes to throwDebugException.
 */
package com.netease.cloudmusic.android.corona.monitor;

import android.text.TextUtils;

import com.netease.cloudmusic.android.corona.statistic.UploadCallback;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LogHandler {

    LogHandler() {}

    /**
     * Entries with an empty key or a null value are skipped without any report. A non-empty prefix
     * is prepended to each key, so prefix "p_" and key "x" give "p_x".
     */
    private void fillMapToJson(JSONObject jsonObject, Map<String, Object> map, String prefix) {
        if (map == null || map.isEmpty()) {
            return;
        }

        for (Map.Entry<String, Object> entry : map.entrySet()) {
            String key = entry.getKey();
            if (TextUtils.isEmpty(key)) {
                continue;
            }

            Object value = entry.getValue();
            if (value == null) {
                continue;
            }

            try {
                if (MonitorUtils.isValidLogString(value)
                        || MonitorUtils.isValidLogBoolean(value)
                        || MonitorUtils.isValidLogNumber(value)) {
                    if (TextUtils.isEmpty(prefix)) {
                        jsonObject.put(key, value);
                    } else {
                        jsonObject.put(prefix + key, value);
                    }
                    continue;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Reached only when the value was not written: a debug build throws here and drops the
            // remaining entries, a release build only prints and goes on.
            MonitorUtils.throwDebugException(new IllegalArgumentException(
                    "illegal json value type, " + key + " -> " + value + " of " + value.getClass()));
        }
    }

    Object handleImmediate(Map<String, Object> values, AppInfo appInfo, final LogResult callback) throws MonitorException {
        JSONObject jsonObject = new JSONObject();
        fillMapToJson(jsonObject, values, null);

        // Serialised before the stub is called, so the returned string is exactly the JSON built
        // here.
        String compactJson = jsonObject.toString();
        // The stub must have been set through MonitorUtils.setMonitorStatisticStub before this
        // runs.
        MonitorUtils.getMonitorStatisticStub().logJson("mobile_monitor", jsonObject, appInfo, new UploadCallback() {
            @Override
            public void success(String s, String s1) {
                callback.onSuccess(s, s1);
            }

            @Override
            public void onFailure(String s, String s1, String s2) {
                callback.onFailure(s, s1, s2);
            }
        });

        return compactJson;
    }
}
