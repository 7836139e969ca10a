package com.netease.epay.sdk.base.hybrid.common;

import android.webkit.WebView;

import org.json.JSONObject;

/**
 * Tells the page in a web view about the container's lifecycle: each call dispatches a DOM event
 * of that name on the page's document, with the data (or null) as the event's detail.
 */
public class JSEventHelper {

    public static void onWebViewDidFinishLoad(WebView webView, JSONObject data) {
        dispatch(webView, "webViewDidFinishLoad", data);
    }

    public static void onWebViewDidAppear(WebView webView, JSONObject data) {
        dispatch(webView, "webViewDidAppear", data);
    }

    public static void onWebViewDidDisappear(WebView webView, JSONObject data) {
        dispatch(webView, "webViewDidDisappear", data);
    }

    public static void onWebViewNavClick(WebView webView, JSONObject data) {
        dispatch(webView, "webViewNavClick", data);
    }

    public static void onWebViewPause(WebView webView, JSONObject data) {
        dispatch(webView, "webViewPause", data);
    }

    public static void onWebViewResume(WebView webView, JSONObject data) {
        dispatch(webView, "webViewResume", data);
    }

    private static void dispatch(final WebView webView, String event, JSONObject data) {
        if (webView == null) {
            return;
        }
        final String script = "javascript:document.dispatchEvent(new CustomEvent(" + JSONObject.quote(event)
                + ",{detail:" + (data == null ? "null" : data.toString()) + "}))";
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript(script, null);
            }
        });
    }
}
