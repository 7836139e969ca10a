package com.netease.epay.sdk.h5c.ui;

import android.text.TextUtils;
import android.webkit.WebView;

/**
 * Set by a page (setH5CBackInterceptor): while that page is shown, the back key opens the given
 * URL instead of going back.
 */
public class H5CBackKeyInterceptAction {
    private final String url;
    private final WebView webView;
    private final String pageUrl;

    public H5CBackKeyInterceptAction(String url, WebView webView) {
        this.url = url;
        this.webView = webView;
        this.pageUrl = webView == null ? null : webView.getUrl();
    }

    /**
     * True when the page that set the interceptor is still shown; its URL is then opened.
     */
    public boolean match() {
        if (webView == null || TextUtils.isEmpty(url) || !TextUtils.equals(pageUrl, webView.getUrl())) {
            return false;
        }
        webView.loadUrl(url);
        return true;
    }
}
