/*
 * Chrome client for a WebView inside an Activity. It holds pending file-chooser callbacks, in a
 * single-Uri form and a Uri-array form, and hands a picked Uri to whichever is set. It also passes
 * page titles on to an optional WebViewCallback and leaves JavaScript alerts to the default
 * handling. Every method first offers the call to the patch proxy and returns its result when the
 * proxy handles it.
 */
package com.netease.gl.glidentify.web;

import android.app.Activity;
import android.net.Uri;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class GLWebChromeClient extends WebChromeClient {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Both callback fields are public so other code can store a pending chooser callback here
     * until callValueCallback delivers a result.
     */
    public ValueCallback<Uri> mValueCallbackBelowL;
    public ValueCallback<Uri[]> mValueCallbackAboveL;
    public String mCurrentPhotoPath;
    private Activity mContext;
    private WebViewCallback mWebViewCallback;

    public GLWebChromeClient(Activity context) {
        this.mContext = context;
    }

    private boolean isValid() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 76953, new Class[0], Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        // True only while the activity exists and is neither finishing nor destroyed.
        return mContext != null && !mContext.isFinishing() && !mContext.isDestroyed();
    }

    public void callValueCallback(Uri uri) {
        if (PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 76952, new Class[]{Uri.class}, Void.TYPE).isSupported) {
            return;
        }
        if (uri == null) {
            // A null uri is replaced so neither callback is ever handed null.
            uri = Uri.parse("");
        }
        if (mValueCallbackBelowL != null) {
            mValueCallbackBelowL.onReceiveValue(uri);
            // Each callback is cleared after delivery so it fires at most once. If both are set,
            // both receive the same Uri.
            mValueCallbackBelowL = null;
        }
        if (mValueCallbackAboveL != null) {
            mValueCallbackAboveL.onReceiveValue(new Uri[]{uri});
            mValueCallbackAboveL = null;
        }
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view, url, message, result}, this, changeQuickRedirect, false, 76950, new Class[]{WebView.class, String.class, String.class, JsResult.class}, Boolean.TYPE);
        // Uses the patched result when supported, otherwise the default WebChromeClient alert
        // behaviour.
        return patchProxyResult.isSupported ? ((Boolean) patchProxyResult.result).booleanValue() : super.onJsAlert(view, url, message, result);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (PatchProxy.proxy(new Object[]{view, title}, this, changeQuickRedirect, false, 76951, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onReceivedTitle(view, title);
        // Titles are forwarded only after setWebViewCallback has stored a non-null callback;
        // otherwise they are dropped after the default handling.
        if (mWebViewCallback != null) {
            mWebViewCallback.onReceivedTitle(view,title);
        }
    }

    public void setWebViewCallback(WebViewCallback webViewCallback) {
        this.mWebViewCallback = webViewCallback;
    }
}
