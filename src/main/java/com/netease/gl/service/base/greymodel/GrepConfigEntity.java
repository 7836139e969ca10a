/*
 * Holds grey-release settings parsed from JSON: a mode, a key list under "data" and per-key rule
 * strings under "rule". It decides whether an item falls inside the grey release. Results are
 * memoised per key in caches, a plain HashMap shared by all calls on the same instance.
 */
package com.netease.gl.service.base.greymodel;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.annotations.SerializedName;
import com.netease.gl.glbase.grey.IGreyItem;
import com.netease.xcrash.Util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GrepConfigEntity {
    @SerializedName("mode")
    public String mode;
    @SerializedName("data")
    public List<String> Keys;
    @SerializedName("rule")
    public Map<String, String> rules;
    /**
     * Per-key memo of results. Entries are read back only for items whose canCache() is true, but
     * every freshly computed result is written.
     */
    public Map<String, Boolean> caches = new HashMap<>();

    GrepConfigEntity() {
    }

    public boolean match(IGreyItem item) {
        if (item == null || TextUtils.isEmpty(item.key())) {
            return false;
        }
        // When mode equals this fixed string, any item with a non-empty key matches, skipping both
        // the cache and the rules.
        if (TextUtils.equals(mode, Util.d(""))) return true;
        // 检查开关和缓存
        String key = item.key();
        String logPrefix = Util.d("");
        String tag = Util.d("");
        Log.d(tag, logPrefix + key);
        Boolean result = null;
        if (item.canCache()) {
            result = caches.get(key);
        }
        // 检查灰度规则中是否有该页面
        if (result == null) {
            if (Keys != null && !Keys.isEmpty()) {
                // Example: with data ["home"] and no rule for "home", key "home" gives true and
                // "feed" gives false. A non-empty rule string for the key is handed to the item's
                // own canGrey to decide.
                if (Keys.contains(key)) {
                    if (rules != null && !rules.isEmpty()) {
                        String configValue = rules.get(key);
                        if (!TextUtils.isEmpty(configValue)) {
                            Log.d(tag, logPrefix + configValue);
                            result = item.canGrey(configValue);
                        } else {
                            result = true;
                        }
                    } else {
                        result = true;
                    }
                } else {
                    result = false;
                }
            }
            caches.put(key, result);
        }
        Log.d(tag, Util.d("") + result);
        return result;

    }
}
