/*
 * Decides whether a WebView URL's scheme is on a remotely configured allow list. query builds a
 * new instance per call and fetches under a fixed key. json copies the outWhiteList array, and
 * isSupportScheme parses the URL with Uri and checks its scheme for exact membership.
 */
package com.netease.epay.sdk.base.qconfig;

import android.net.Uri;
import android.text.TextUtils;

import com.netease.epay.sdk.base.util.ExceptionUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WebviewOutWhiteSchemeConfig implements IConfigFromJson {
    private List<String> outWhiteList;

    public static WebviewOutWhiteSchemeConfig query() {
        WebviewOutWhiteSchemeConfig instance = new WebviewOutWhiteSchemeConfig();
        ConfigQuery.getInstance().queryCfg("NEPWebViewOutWhiteListKey", instance);
        return instance;
    }

    public boolean isSupportScheme(String url) {
        boolean containScheme = false;
        // A null or empty URL yields false.
        if (!TextUtils.isEmpty(url)) {
            try {
                String scheme = Uri.parse(url).getScheme();
                // The match is exact and case-sensitive. A URL without a scheme gives a null
                // scheme, which none of the strings stored from optString can equal.
                containScheme = outWhiteList != null && outWhiteList.contains(scheme);
            } catch (Exception e) {
                // Any parse error is reported, and the answer stays false.
                ExceptionUtil.handleException(e, "EP0162");
            }
        }
        return containScheme;
    }

    @Override
    public IConfigFromJson json(JSONObject jsonObject) {
        if (jsonObject != null) {
            JSONArray outWhiteArray = jsonObject.optJSONArray("outWhiteList");
            if (outWhiteArray != null) {
                outWhiteList = new ArrayList<>();
                for (int i = 0; i < outWhiteArray.length(); i++) {
                    outWhiteList.add(outWhiteArray.optString(i));
                }
            }
        }
        return this;
    }
}
