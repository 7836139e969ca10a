package com.netease.gl.service.sdk.greymode;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.netease.gl.glbase.grey.IGreyItem;
import com.netease.xcrash.Util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GrepConfigEntity {

    @SerializedName("data")
    public List<String> Keys;

    @SerializedName("rule")
    public Map<String, String> rules;

    @SerializedName("mode")
    public String mode;

    public Map<String, Boolean> caches = new HashMap<>();

    public boolean match(@Nullable IGreyItem greyItem) {
        if (greyItem == null || TextUtils.isEmpty(greyItem.key())) {
            return false;
        }

        if (TextUtils.equals(mode, Util.d(""))) {
            return true;
        }


        String key = greyItem.key();
        Log.d(Util.d(""), Util.d("") + key);
        Boolean isPass = greyItem.canCache() ? caches.get(key) : null;
        if (isPass == null) {
            if (Keys != null && !Keys.isEmpty()) { // match the item against the declared keys and rules
                if (Keys.contains(key)) {    // the key must match first
                    if (rules != null && !rules.isEmpty()) { // rules are present, so check the rule for this key
                        String rule = rules.get(key);
                        if (!TextUtils.isEmpty(rule)) { // let the item decide by its rule
                            Log.d(Util.d(""), Util.d("") + rule);
                            isPass = greyItem.canGrey(rule);
                        } else {    // no rule for this key, so the key match alone passes
                            isPass = Boolean.TRUE;
                        }
                    } else { // no rules at all, so the key match alone passes
                        isPass = Boolean.TRUE;
                    }
                } else {// as long as the key does not match, the verification does not pass
                    isPass = Boolean.FALSE;
                }
            }

            caches.put(key, isPass);
        }

        Log.d(Util.d(""), Util.d("") + isPass);
        return isPass;
    }
}
