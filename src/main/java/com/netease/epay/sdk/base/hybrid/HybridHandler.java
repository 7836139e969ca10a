package com.netease.epay.sdk.base.hybrid;

import android.webkit.WebView;

import org.json.JSONObject;

/**
 * Runs one command that a page sends over the bridge; the answer goes back through the callback.
 */
public interface HybridHandler {
    void handle(WebView webView, String command, JSONObject data, JsCallback callback);
}
