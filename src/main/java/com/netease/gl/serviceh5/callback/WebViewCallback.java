package com.netease.gl.serviceh5.callback;

import android.view.View;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/** What the host of an app web view hears of its page: loads, title, full-screen video, links it routed. */
public interface WebViewCallback {

    void onPageStarted(WebView view, String url);

    void onPageFinished(boolean isError, String url);

    void onReceivedTitle(WebView view, String title);

    /** True when the host shows the full-screen view itself. */
    boolean onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback);

    /** True when the host took the full-screen view down itself. */
    boolean onHideCustomView();

    /** Whether the app's router took a link the page opened. */
    void onHandleOverrideUrl(boolean handled);
}
