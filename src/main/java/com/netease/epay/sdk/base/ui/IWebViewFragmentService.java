package com.netease.epay.sdk.base.ui;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

/**
 * The screen around an SDK web view: its title bar and the page events that the web view's
 * delegate hands on.
 */
public interface IWebViewFragmentService {
    void setTitleText(String title);

    void restoreActionMenu();

    void changeBackIcon(WebView webView);

    void doUpdateVisitedHistory(WebView webView, String url, boolean isReload);

    void onPageStarted(WebView webView, String url, Bitmap favicon);

    void onPageFinished(WebView webView, String url);

    void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse errorResponse);
}
