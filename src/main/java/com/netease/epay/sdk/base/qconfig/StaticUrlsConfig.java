/*
 * Keeps the raw config object and serves URLs from it, falling back to a caller-supplied default.
 * queryUrl accepts a configured value only if it is an http or https URL.
 */
package com.netease.epay.sdk.base.qconfig;

import android.webkit.URLUtil;

import org.json.JSONObject;

public class StaticUrlsConfig implements IConfigFromJson {
    private JSONObject jsonObject;

    @Override
    public IConfigFromJson json(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
        return this;
    }

    public String queryUrl(String url, String defaultUrl) {
        String config = defaultUrl;
        if (jsonObject != null) {
            // A missing key gives "", which fails both checks, so the default is returned. A value
            // with any other scheme also falls back.
            String name = jsonObject.optString(url);
            if (URLUtil.isHttpUrl(name) || URLUtil.isHttpsUrl(name)) {
                config = name;
            }
        }
        return config;
    }
}
