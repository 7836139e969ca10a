/*
 * Builds a new GLWebView or GLWebViewTransparent on every call, so nothing is cached or reused
 * despite the class name. Each builder first checks whether X5 can load. If it cannot, it enables
 * slow whole-document drawing for the system WebView once per process, using the shared isConfig
 * flag. Each builder then constructs the view and calls init with the activity, the fragment, the
 * URL, the callback and the UA provider. It logs cumulative elapsed milliseconds after each stage.
 */
package com.netease.gl.serviceh5.webview;

import android.app.Activity;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.serviceh5.callback.VideoWebViewCallback;
import com.netease.gl.serviceh5.callback.WebViewCallback;
import com.netease.xcrash.Util;
import com.tencent.smtt.sdk.QbSdk;

public class GLWebViewCache {

    /**
     * Shared by all builders and never reset, so slow whole-document drawing is enabled at most
     * once per process even if X5 availability changes later.
     */
    private static boolean isConfig = false;

    public static @NonNull
    GLWebView provideWebView(Activity activity, GLFragment fragment, String url, WebViewCallback webViewCallback,
                             IWebViewUaProvider uaProvider) {
        // Passes all arguments straight through, so the caller-supplied UA provider wins over the
        // default.
        return provideWebViewBase(activity, fragment, url, webViewCallback, uaProvider);
    }

    /**
     * Builds without a fragment, so init receives a null fragment, and uses the default UA
     * provider.
     */
    public static GLWebView provideWebView(Activity activity, String url, WebViewCallback webViewCallback) {
        return provideWebViewBase(activity, null, url, webViewCallback, GlWebUaProvider.INSTANCE.getDefault());
    }

    public static @NonNull
    GLWebView provideWebView(GLActivity activity, GLFragment fragment, String url, WebViewCallback webViewCallback) {
        // Goes through the five-argument overload only to fill in the default UA provider.
        return provideWebView(activity, fragment, url, webViewCallback, GlWebUaProvider.INSTANCE.getDefault());
    }

    /**
     * 生成WebView，基础公共方法
     */
    public static GLWebView provideWebViewBase(Activity activity, Fragment fragment, String url,
                                               WebViewCallback webViewCallback, IWebViewUaProvider uaProvider) {
        GLWebView webview;

        long startTime = System.currentTimeMillis();
        // Enabled once, only when the system WebView is used instead of X5
        if (!QbSdk.canLoadX5(activity) && !isConfig) {
            // Android expects this before any WebView is created, which is why it runs ahead of
            // the construction below.
            WebView.enableSlowWholeDocumentDraw();
            isConfig = true;
        }
        // The three timings share one startTime, so they grow over the run: if construction takes
        // 30 ms and init 20 ms, they read about 0, 30 and 50.
        LogUtil.d(Util.d(""), Util.d("") + (System.currentTimeMillis() - startTime) + Util.d(""));
        webview = new GLWebView(activity);
        LogUtil.d(Util.d(""), Util.d("") + (System.currentTimeMillis() - startTime) + Util.d(""));
        // Must follow construction, since init configures the instance just built; fragment may be
        // null here.
        webview.init(activity, fragment, url, webViewCallback, uaProvider);
        LogUtil.d(Util.d(""), Util.d("") + (System.currentTimeMillis() - startTime) + Util.d(""));
        return webview;
    }

    public static GLWebView provideWebViewTransparent(Activity activity, GLFragment fragment, String url,
                                                      WebViewCallback webViewCallback, VideoWebViewCallback videoWebViewCallback, IWebViewUaProvider uaProvider) {
        GLWebView webview;
        long startTime = System.currentTimeMillis();
        if (!QbSdk.canLoadX5(activity) && !isConfig) {
            WebView.enableSlowWholeDocumentDraw();
            isConfig = true;
        }
        LogUtil.d(Util.d(""), Util.d("") + (System.currentTimeMillis() - startTime) + Util.d(""));
        // Built from the activity with no attribute set and style 0.
        webview = new GLWebViewTransparent(activity, null, 0);
        LogUtil.d(Util.d(""), Util.d("") + (System.currentTimeMillis() - startTime) + Util.d(""));
        webview.init(activity, fragment, url, webViewCallback, uaProvider);
        ((GLWebViewTransparent) webview).setVideoWebViewCallback(videoWebViewCallback);
        LogUtil.d(Util.d(""), Util.d("") + (System.currentTimeMillis() - startTime) + Util.d(""));
        return webview;
    }

    /**
     * Same steps as the overload above, but no video callback is attached.
     */
    public static GLWebView provideWebViewTransparent(Activity activity, GLFragment fragment, String url,
                                                      WebViewCallback webViewCallback, IWebViewUaProvider uaProvider) {
        GLWebView webview;
        long startTime = System.currentTimeMillis();
        if (!QbSdk.canLoadX5(activity) && !isConfig) {
            WebView.enableSlowWholeDocumentDraw();
            isConfig = true;
        }
        LogUtil.d(Util.d(""), Util.d("") + (System.currentTimeMillis() - startTime) + Util.d(""));
        webview = new GLWebViewTransparent(activity, null, 0);
        LogUtil.d(Util.d(""), Util.d("") + (System.currentTimeMillis() - startTime) + Util.d(""));
        webview.init(activity, fragment, url, webViewCallback, uaProvider);
        LogUtil.d(Util.d(""), Util.d("") + (System.currentTimeMillis() - startTime) + Util.d(""));
        return webview;
    }
}
