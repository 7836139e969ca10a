package com.netease.gl.serviceh5.callback;

import android.view.View;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/** A WebViewCallback that does nothing: hosts override what they need; full-screen views stay the web view's. */
public class SimpleWebViewCallbackImpl implements WebViewCallback {

    @Override
    public void onPageStarted(WebView view, String url) {
    }

    @Override
    public void onPageFinished(boolean isError, String url) {
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
    }

    @Override
    public boolean onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        return false;
    }

    @Override
    public boolean onHideCustomView() {
        return false;
    }

    @Override
    public void onHandleOverrideUrl(boolean handled) {
    }
}
