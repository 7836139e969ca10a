package com.netease.epay.sdk.base.qconfig;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The names of the epay cookies a fresh H5C page keeps when the earlier ones are cleared.
 */
public class CookieClearConfig implements IConfigFromJson {
    public final List<String> reservedCookieNames = new ArrayList<>();

    /**
     * Not cached; each call builds and queries a fresh object.
     */
    public static CookieClearConfig query() {
        CookieClearConfig config = new CookieClearConfig();
        ConfigQuery.getInstance().queryCfg("EP_SDK_AOS_H5C_Clear_Cookie_Config", config);
        return config;
    }

    @Override
    public IConfigFromJson json(JSONObject jsonObject) {
        JSONArray names = jsonObject == null ? null : jsonObject.optJSONArray("reservedCookieNames");
        if (names != null) {
            for (int i = 0; i < names.length(); i++) {
                reservedCookieNames.add(names.optString(i));
            }
        }
        return this;
    }
}
