/*
 * Wraps a caller-supplied WebView and configures its settings. The constructor sets inside-overlay
 * scrollbars, a default text encoding taken from Util.decode, and built-in zoom controls. Each
 * enable method changes one group of settings and returns this for chaining. setDefaults enables
 * JavaScript, file access, the default cache mode and DOM/database storage, but not mixed content.
 * get returns the same WebView.
 */
package com.netease.gl.mkey.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.netease.xcrash.Util;

public class WebViewInitializer {
  private WebView mWebView;
  private Context mContext;

  public WebViewInitializer(Context context, WebView webView) {
    mWebView = webView;
    mContext = context;
    mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
    mWebView.getSettings().setDefaultTextEncodingName(Util.decode(""));
    mWebView.getSettings().setBuiltInZoomControls(true);
  }

  public WebView get() {
    return mWebView;
  }

  @SuppressLint("SetJavaScriptEnabled")
  public WebViewInitializer enableJavaScript() {
    mWebView.getSettings().setJavaScriptEnabled(true);
    return this;
  }

  public WebViewInitializer enableCache() {
    // LOAD_DEFAULT lets the WebView use its cache according to normal HTTP cache rules.
    mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
    return this;
  }

  public WebViewInitializer enableFileAccess() {
    mWebView.getSettings().setAllowFileAccess(true);
    return this;
  }


  public WebViewInitializer enableLocalStorage() {
    mWebView.getSettings().setDomStorageEnabled(true);
    // getDir with mode 0 returns an app-private directory, created if absent, whose name comes
    // from Util.decode; its path becomes the database path.
    String databasePath = mContext.getDir(Util.decode(""), 0).getPath();
    mWebView.getSettings().setDatabaseEnabled(true);
    mWebView.getSettings().setDatabasePath(databasePath);
    return this;
  }


  public WebViewInitializer enableMixContent() {
    // Only enableMixContent sets this mode; setDefaults does not call it.
    mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
    return this;
  }

  public WebViewInitializer setDefaults() {
    enableJavaScript();
    enableFileAccess();
    enableCache();
    enableLocalStorage();
    return this;
  }
}
