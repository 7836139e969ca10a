/*
 * Handles back presses for an H5cWebView with a one-second throttle. An accepted press goes first
 * to the web view's back-key intercept action, then to WebView history.
 */
package com.netease.epay.sdk.h5c.util;

import com.netease.epay.sdk.h5c.ui.H5CBackKeyInterceptAction;
import com.netease.epay.sdk.h5c.view.H5cWebView;

public class QuickBackClickHandler {
    private static final long BACK_CLICK_INTERVAL = 1000;
    private long lastBackClickTime = 0;
    private final H5cWebView webView;

    public QuickBackClickHandler(H5cWebView webView) {
        this.webView = webView;
    }

    private boolean handledByInterceptor() {
        H5CBackKeyInterceptAction action = webView.getH5CBackKeyInterceptAction();
        if (action == null) {
            return false;
        }
        return action.match();
    }

    public boolean handleBack() {
        if (webView != null) {
            long now = System.currentTimeMillis();
            // E.g. presses at t and t+600 ms: the second returns false; one at t+1000 is handled.
            // The timestamp updates even when nothing consumes the press.
            if (now - lastBackClickTime >= BACK_CLICK_INTERVAL) {
                lastBackClickTime = now;
                if (handledByInterceptor()) {
                    return true;
                } else if (webView.canGoBack()) {
                    webView.goBack();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Lets the next press pass the throttle regardless of timing.
     */
    public void reset() {
        lastBackClickTime = 0;
    }
}
