// Stand-in for the Bilibili web container's view (com.bilibili.app.comm.bh.BiliWebView), which the
// Bilibili sign-in page runs in: a plain system WebView with the container's settings object and
// its NetStatusListener as the client.
package com.bilibili.app.comm.bh;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import web.WebRequest;

public class BiliWebView extends WebView {

    private final BiliWebSettings biliWebSettings;

    public BiliWebView(Context context) {
        this(context, null);
    }

    public BiliWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        biliWebSettings = new BiliWebSettings(getSettings());
    }

    public BiliWebSettings getBiliWebSettings() {
        return biliWebSettings;
    }

    /** Routes the page's navigations and loads through the listener. */
    public void setWebViewClient(final NetStatusListener listener) {
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return listener.shouldOverrideUrl(BiliWebView.this, url);
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return listener.shouldOverrideRequest(BiliWebView.this, new WebRequest(request));
            }
        });
    }

    /** The container's settings: the system WebView's, with the setters the container offers. */
    public static class BiliWebSettings {
        private final WebSettings settings;

        BiliWebSettings(WebSettings settings) {
            this.settings = settings;
        }

        public void setJavaScriptEnabled(boolean flag) {
            settings.setJavaScriptEnabled(flag);
        }

        public void setDomStorageEnabled(boolean flag) {
            settings.setDomStorageEnabled(flag);
        }

        public void setAllowFileAccess(boolean allow) {
            settings.setAllowFileAccess(allow);
        }

        public void setUseWideViewPort(boolean use) {
            settings.setUseWideViewPort(use);
        }

        public void setLoadWithOverviewMode(boolean overview) {
            settings.setLoadWithOverviewMode(overview);
        }

        public void setDatabaseEnabled(boolean flag) {
            settings.setDatabaseEnabled(flag);
        }

        @SuppressWarnings("deprecation")
        public void setSavePassword(boolean save) {
            settings.setSavePassword(save);
        }

        /** The application cache is gone from the system WebView since Android 13. */
        @SuppressWarnings("deprecation")
        public void setAppCacheEnabled(boolean flag) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                settings.setAppCacheEnabled(flag);
            }
        }

        public String getUserAgentString() {
            return settings.getUserAgentString();
        }

        public void setUserAgentString(String ua) {
            settings.setUserAgentString(ua);
        }
    }
}
