/*
 * Turns a JSON array of key/value objects into a string map. build walks the array in order and
 * skips any entry that is not an object or lacks either field. Because put overwrites, a key that
 * appears twice keeps the value from the later entry.
 */
package com.netease.gl.glidentify.bean;

import android.text.TextUtils;

import com.netease.gl.glidentify.http.result.JsonOrgUtils;
import com.netease.xcrash.Util;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfigData {

    /**
     * Created with the instance, so callers get an empty map rather than null for empty,
     * unparsable or empty-array input.
     */
    public Map<String, String> config = new HashMap<>();

    public static ConfigData build(String content) {

        ConfigData info = new ConfigData();
        if (TextUtils.isEmpty(content)) {
            return info;
        }

        JSONArray configs = JsonOrgUtils.createJsonArray(content);
        if (configs == null || configs.length() <= 0) {
            return info;
        }

        for (int i = 0; i < configs.length(); i++) {
            JSONObject item = JsonOrgUtils.getJsonObject(configs, i);
            if (item == null) {
                continue;
            }

            // An entry needs both the key field and the value field; if either is missing, the
            // whole entry is dropped rather than stored with a null half.
            String key = Util.d("");
            if (!item.has(key)) {
                continue;
            }

            String value = Util.d("");
            if (!item.has(value)) {
                continue;
            }

            String k = JsonOrgUtils.getString(item, key);
            String v = JsonOrgUtils.getString(item, value);

            info.config.put(k, v);
        }

        return info;
    }
}
