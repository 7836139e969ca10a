/*
 * Builds and initializes GLWebView instances for an activity, logging the cumulative time spent on
 * each step. Before any view is constructed, if QbSdk.canLoadX5 reports false,
 * WebView.enableSlowWholeDocumentDraw is switched on, and the static isConfig flag is shared by
 * both builders so later builds skip that call. The two create methods with a standard view
 * delegate to buildWebView, which wraps the activity in a MutableContextWrapper. The transparent
 * variant is handed the activity directly and gets a video callback after init.
 */
package com.netease.gl.serviceh5.webview;

import android.app.Activity;
import android.content.MutableContextWrapper;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.netease.gl.glbase.util.log.Logger;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.tencent.smtt.sdk.QbSdk;

import com.netease.gl.serviceh5.callback.VideoWebViewCallback;
import com.netease.gl.serviceh5.callback.WebViewCallback;

public class GLWebViewFactory {

    /**
     * Set after the first enableSlowWholeDocumentDraw call, and read by both builders, so the
     * process-wide WebView switch is not applied again.
     */
    private static boolean isConfig = false;

    public static GLWebView createWebView(Activity activity, GLFragment fragment, String productId, WebViewCallback orientationHelper, WebViewConfig webViewConfig) {
        return buildWebView(activity, fragment, productId, orientationHelper, webViewConfig);
    }

    public static GLWebView createWebViewNoFragment(Activity activity, String productId, WebViewCallback orientationHelper) {
        // With no fragment, the view gets a null fragment and the default preset configuration.
        return buildWebView(activity, null, productId, orientationHelper, WebViewPresets.INSTANCE.getDefault());
    }

    public static GLWebView buildWebView(Activity activity, Fragment fragment, String productId, WebViewCallback orientationHelper, WebViewConfig webViewConfig) {
        long start = System.currentTimeMillis();

        // only needed once, and only for the system WebView
        if (!QbSdk.canLoadX5(activity) && !isConfig) {
            WebView.enableSlowWholeDocumentDraw();
            isConfig = true;
        }

        // Each log measures from the same start time, so the values add up: prepare 2ms then new
        // 15ms means construction alone took 13ms.
        Logger.debug("GLWebViewCache", "prepare ： " + (System.currentTimeMillis() - start) + "ms");
        // The wrapper lets the view's base context be replaced later through setBaseContext, which
        // a plain activity context does not allow.
        GLWebView webView = new GLWebView(new MutableContextWrapper(activity));
        Logger.debug("GLWebViewCache", "new ： " + (System.currentTimeMillis() - start) + "ms");
        webView.init(activity, fragment, productId, orientationHelper, webViewConfig);
        Logger.debug("GLWebViewCache", "init ： " + (System.currentTimeMillis() - start) + "ms");
        return webView;
    }

    public static GLWebView createTransparentWebView(Activity activity, GLFragment fragment, String productId, WebViewCallback orientationHelper, VideoWebViewCallback aiChatItem, WebViewConfig webViewConfig) {
        long start = System.currentTimeMillis();

        // only needed once, and only for the system WebView
        if (!QbSdk.canLoadX5(activity) && !isConfig) {
            WebView.enableSlowWholeDocumentDraw();
            isConfig = true;
        }

        Logger.debug("GLWebViewCache", "prepare ： " + (System.currentTimeMillis() - start) + "ms");
        // The transparent view gets the raw activity with a null attribute set and default style
        // 0, not a MutableContextWrapper.
        GLWebViewTransparent webView = new GLWebViewTransparent(activity, null, 0);
        Logger.debug("GLWebViewCache", "new ： " + (System.currentTimeMillis() - start) + "ms");
        webView.init(activity, fragment, productId, orientationHelper, webViewConfig);
        // The video callback is attached only after init has run with the shared configuration.
        webView.setVideoWebViewCallback(aiChatItem);
        Logger.debug("GLWebViewCache", "init ： " + (System.currentTimeMillis() - start) + "ms");
        return webView;
    }
}
