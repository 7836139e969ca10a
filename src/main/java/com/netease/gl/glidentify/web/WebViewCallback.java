package com.netease.gl.glidentify.web;

import android.webkit.WebView;

/** What the identify web page's host hears of its page: loads, title and links it routed. */
public interface WebViewCallback {

    void onHandleOverrideUrl(boolean handled);

    void onPageFinished(boolean success, String title);

    void onPageStarted(WebView view, String title);

    void onReceivedTitle(WebView view, String title);
}
