/*
 * Gives page scripts in a GLWebView a bridge that returns a user id, but only to pages whose
 * current host passes at least one of two host rules in the JS handler config. The page URL is
 * read through the web view's client. A missing URL, a URL that fails to parse, any exception, or
 * a host that fails both rules all yield an empty string.
 */
package com.netease.gl.serviceh5.webview;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceh5.js.JsHandlerConfigHelper;
import com.netease.xcrash.Util;

import java.net.URL;

public class GLCustomInterface {

    public static final String NAME = "GLCustomInterface";

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Read on each getUrl call to reach the page currently loaded.
     */
    private GLWebView mWebView;

    public GLCustomInterface(GLWebView glWebView) {
        mWebView = glWebView;
    }

    private String getUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 112669,
                new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Returns null when the web view has no client yet, and getGodlikeUid turns that into an
        // empty string.
        return mWebView.getGLWebViewClient() != null ? mWebView.getGLWebViewClient().getCurrentUrl() : null;
    }

    /**
     * Page JavaScript can call this method by name, and the WebView runs such calls on a
     * background thread rather than the UI thread.
     */
    @JavascriptInterface
    public String getGodlikeUid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 112668,
                new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String gluid = "";
        try {
            String cUrl = getUrl();
            if (cUrl == null) {
                return "";
            }

            // A malformed URL throws here and is caught below, so the result is empty.
            URL url = new URL(cUrl);
            String host = url.getHost();
            // Starts from a decoded fallback value, which the RepoHelper uid replaces whenever
            // that uid is non-empty.
            gluid = Util.d("");
            if (!TextUtils.isEmpty(RepoHelper.getUid())) {
                gluid = RepoHelper.getUid();
            }
            // only hosts allowed by the JS handler config may read the uid
            if(!JsHandlerConfigHelper.getInstance().isHostRuleSupport(host, Util.d(""))
                    && !JsHandlerConfigHelper.getInstance().isHostRuleSupport(host, Util.d("")) ) {
                // The host check runs after the value is chosen, so a host that fails both rules
                // gets an empty string whichever value was picked.
                gluid = "";
            }
        } catch (Exception e) {
            // Any failure, including one in the config lookup, gives the script an empty string
            // instead of an error.
            e.printStackTrace();
            gluid = "";
        }
        return gluid;
    }


}
