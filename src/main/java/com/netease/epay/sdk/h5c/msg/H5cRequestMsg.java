/*
 * Describes an HTTP request asked for by the web page: URL, method, headers, query params, raw
 * body, callback id and an optional base URL. All are read from JSON, with missing keys giving
 * empty strings or null objects. validate reports the first missing required field, getUrl
 * resolves relative URLs, and the header and param maps are built from the stored JSON objects on
 * demand.
 */
package com.netease.epay.sdk.h5c.msg;

import android.text.TextUtils;
import android.webkit.URLUtil;

import com.netease.epay.sdk.base.hybrid.common.BaseMsg;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class H5cRequestMsg extends BaseMsg {
    private String url;
    private String method;
    private JSONObject headers;
    private JSONObject params;
    private String body;
    private String callbackId;
    private String baseURL;

    public H5cRequestMsg(JSONObject msg) {
        super(msg);
        this.url = msg.optString("url");
        this.method = msg.optString("method");
        this.headers = msg.optJSONObject("headers");
        this.params = msg.optJSONObject("params");
        this.body = msg.optString("body");
        this.callbackId = msg.optString("callback");
        this.baseURL = msg.optString("baseURL");
    }

    public String getBody() {
        return body;
    }

    public String getCallbackId() {
        return callbackId;
    }

    /**
     * Builds a new map on each call; every value is taken with optString, so numbers or nested
     * objects become their string form, and absent headers give an empty map.
     */
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        if (this.headers != null) {
            for (Iterator<String> iter = this.headers.keys(); iter.hasNext(); ) {
                String key = iter.next();
                headers.put(key, this.headers.optString(key));
            }
        }
        return headers;
    }

    public String getMethod() {
        return method;
    }

    /**
     * Same conversion as getHeaders, applied to the params object.
     */
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        if (this.params != null) {
            for (Iterator<String> iter = this.params.keys(); iter.hasNext(); ) {
                String key = iter.next();
                params.put(key, this.params.optString(key));
            }
        }
        return params;
    }

    public String getUrl() {
        boolean isUrlFullFormat = URLUtil.isNetworkUrl(url);
        return isUrlFullFormat ? url : (TextUtils.isEmpty(baseURL) ? url : baseURL + url);
    }

    /**
     * Returns a message for the first empty required field, or null when both url and method are
     * set.
     */
    public String validate() {
        if (this.url == null || this.url.isEmpty()) {
            return "url is empty";
        }
        if (this.method == null || this.method.isEmpty()) {
            return "method is empty";
        }
        return null;
    }
}
