/*
 * Answers whether a URL is in the call-result page whitelist read from remote config; the
 * "EPaySDK" array is fetched on first use and kept in a static list for later calls.
 */
package com.netease.epay.sdk.base.qconfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 回调页白名单配置
 */

public class CallresultWhitelist implements IConfigFromJson {

    private JSONObject configJson;
    private static List<String> sdkWhitelist;

    public static boolean isUrlInWhitelist(String url) {
        if (sdkWhitelist == null) {
            CallresultWhitelist callresultWhitelist = new CallresultWhitelist();
            ConfigQuery.getInstance().queryCfg("EPay_Track_CallResult_Whitelist", callresultWhitelist);
            JSONObject json = callresultWhitelist.configJson;
            if (json != null) {
                JSONArray sdkArray = json.optJSONArray("EPaySDK");
                // An absent or empty array leaves the list null, so the next call queries the
                // config again.
                if (sdkArray != null && sdkArray.length() > 0) {
                    sdkWhitelist = new ArrayList<>();
                    int length = sdkArray.length();
                    for (int i = 0; i < length; i++) {
                        sdkWhitelist.add(sdkArray.optString(i));
                    }
                }
            }
        }
        // Only an exact string match passes; with no list, every URL is rejected.
        return sdkWhitelist != null && sdkWhitelist.contains(url);
    }

    @Override
    public IConfigFromJson json(JSONObject json) {
        configJson = json;
        return this;
    }
}
