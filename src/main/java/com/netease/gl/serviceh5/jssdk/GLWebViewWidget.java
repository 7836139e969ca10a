/*
 * Wraps an X5 web view in a layout with back and forward buttons and a control bar, and tracks
 * whether the user has left the first loaded page. The inner GlX5JsWebView sends its client
 * through WebViewClientHost. That host refreshes the button states on page start, page finish and
 * URL overrides, then passes each callback on to the wrapped client. The first finished page fixes
 * originalUrl, and a later navigation away from it sets shouldShowControl, after which scrolling
 * down hides the control bar. Both fields are shared between the outer view and its inner classes.
 */
package com.netease.gl.serviceh5.jssdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.netease.jsbridge.R;
import com.netease.xcrash.Util;
import com.tencent.smtt.export.external.interfaces.ClientCertRequest;
import com.tencent.smtt.export.external.interfaces.HttpAuthHandler;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class GLWebViewWidget extends RelativeLayout {

    private ImageView ivBack;
    private ImageView ivForward;
    private LinearLayout llControl;
    private GlX5JsWebView wvWeb;
    private View divider;
    /**
     * Starts false and is only ever set to true, by the shouldOverrideUrlLoading overloads. While
     * it is false, scrolling leaves the control bar alone.
     */
    private boolean shouldShowControl = false;
    /**
     * The tail of the first finished page's URL, set once in onPageFinished and compared with
     * later navigation URLs. It stays null until a page with a non-null URL finishes.
     */
    private String originalUrl;

    public GLWebViewWidget(Context context) {
        this(context, null);
    }

    public GLWebViewWidget(Context context, AttributeSet attr) {
        super(context, attr);
        // The inflated layout must define the four ids looked up below, because the click
        // listeners are attached to ivBack and ivForward without a null check.
        LayoutInflater.from(context).inflate(R.layout.view_gl_web_view, this);

        ivBack = findViewById(R.id.iv_webview_control_back);
        ivForward = findViewById(R.id.iv_webview_control_forward);
        llControl = findViewById(R.id.ll_control);
        divider = findViewById(R.id.divider);

        wvWeb = new GlX5JsWebView(context);
        wvWeb.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // The web view is inserted at index 0 of the inflated root, so it is drawn first and the
        // root's existing children are drawn over it. If the root is not a ViewGroup, the web view
        // is never attached to the layout.
        View view = getChildAt(0);
        if (view != null && view instanceof ViewGroup) {
            ((ViewGroup) view).addView(wvWeb, 0);
        }

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wvWeb.goBack();
            }
        });

        ivForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wvWeb.goForward();
            }
        });
    }

    /**
     * Runs on page start, on page finish and on each URL override, so both buttons follow the
     * history after every navigation. A null web view disables both buttons.
     */
    public void checkCurrentWebViewControl() {
        if (wvWeb != null && wvWeb.canGoBack()) {
            ivBack.setEnabled(true);
        } else {
            ivBack.setEnabled(false);
        }

        if (wvWeb != null && wvWeb.canGoForward()) {
            ivForward.setEnabled(true);
        } else {
            ivForward.setEnabled(false);
        }
    }

    /**
     * The scroll handler calls this when the page moves down, and it hides the divider together
     * with the control bar.
     */
    public void hideViewControl() {
        divider.setVisibility(GONE);
        llControl.setVisibility(GONE);
    }

    public void showViewControl() {
    }

    public class GlX5JsWebView extends X5JsWebView {
        private WebViewClientHost mWebViewClientHost;

        public GlX5JsWebView(Context context) {
            this(context, null);
        }

        public GlX5JsWebView(Context context, AttributeSet attributeset) {
            super(context, attributeset);
        }

        @Override
        public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
            super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        }

        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);
            // Reacts only once shouldShowControl is set and the page is not at the top. For
            // example, scrolling from oldt 120 to t 300 hides the bar, scrolling from 300 back to
            // 120 calls showViewControl, and at t 0 neither is called.
            if (shouldShowControl && t != 0) {
                if (oldt < t) {
                    hideViewControl();
                } else {
                    showViewControl();
                }
            }
        }

        public void setWebViewClientProxy(WebViewClient paramWebViewClient) {
            // The given client is wrapped in a WebViewClientHost before it reaches the parent, and
            // the wrapper is kept in mWebViewClientHost. This lets the widget update its own
            // buttons and state before the caller's client sees each navigation event.
            super.setWebViewClientProxy(mWebViewClientHost = new WebViewClientHost(paramWebViewClient));
        }
    }

    /**
     * Forwards each callback to the wrapped client with the same arguments and returns its result.
     * The page-start, page-finish and URL-override callbacks also refresh the buttons or the
     * navigation state first.
     */
    public class WebViewClientHost extends WebViewClient {
        private WebViewClient mWebViewClient;

        public WebViewClientHost(WebViewClient paramWebViewClient) {
            mWebViewClient = paramWebViewClient;
        }

        public void doUpdateVisitedHistory(WebView paramWebView, String paramString,
                                           boolean paramBoolean) {
            mWebViewClient.doUpdateVisitedHistory(paramWebView, paramString, paramBoolean);
        }

        public void onDetectedBlankScreen(String url, int alertType) {
            mWebViewClient.onDetectedBlankScreen(url, alertType);
        }

        public void onFormResubmission(WebView paramWebView, Message paramMessage1,
                                       Message paramMessage2) {
            mWebViewClient.onFormResubmission(paramWebView, paramMessage1, paramMessage2);
        }

        public void onLoadResource(WebView paramWebView, String paramString) {
            mWebViewClient.onLoadResource(paramWebView, paramString);
        }

        public void onPageFinished(WebView webView, String url) {
            // originalUrl is set only once, on the first finished page with a non-null URL. It
            // takes the substring from the first occurrence of the string returned by Util.d up to
            // the end of the URL.
            if (TextUtils.isEmpty(originalUrl) && url != null) {
                originalUrl = url.substring(url.indexOf(Util.d("xg==\n")), url.length());
            }

            // The buttons are refreshed before the event is delegated, so they reflect the
            // finished page's history regardless of what the wrapped client then does.
            checkCurrentWebViewControl();
            mWebViewClient.onPageFinished(webView, url);
        }

        public void onPageStarted(WebView paramWebView, String paramString,
                                  Bitmap paramBitmap) {
            checkCurrentWebViewControl();
            mWebViewClient.onPageStarted(paramWebView, paramString, paramBitmap);
        }

        public void onReceivedClientCertRequest(WebView paramWebView,
                                                ClientCertRequest paramClientCertRequest) {
            mWebViewClient.onReceivedClientCertRequest(paramWebView, paramClientCertRequest);
        }

        public void onReceivedError(WebView paramWebView, int paramInt,
                                    String paramString1, String paramString2) {
            mWebViewClient.onReceivedError(paramWebView, paramInt, paramString1, paramString2);
        }

        public void onReceivedError(WebView paramWebView,
                                    WebResourceRequest paramWebResourceRequest,
                                    WebResourceError paramWebResourceError) {
            mWebViewClient.onReceivedError(paramWebView, paramWebResourceRequest, paramWebResourceError);
        }

        public void onReceivedHttpAuthRequest(WebView paramWebView,
                                              HttpAuthHandler paramHttpAuthHandler, String paramString1, String paramString2) {
            mWebViewClient.onReceivedHttpAuthRequest(paramWebView, paramHttpAuthHandler, paramString1, paramString2);
        }

        public void onReceivedHttpError(WebView paramWebView,
                                        WebResourceRequest paramWebResourceRequest,
                                        WebResourceResponse paramWebResourceResponse) {
            mWebViewClient.onReceivedHttpError(paramWebView, paramWebResourceRequest, paramWebResourceResponse);
        }

        public void onReceivedLoginRequest(WebView paramWebView, String paramString1, String paramString2, String paramString3) {
            mWebViewClient.onReceivedLoginRequest(paramWebView, paramString1, paramString2, paramString3);
        }

        public void onReceivedSslError(WebView paramWebView, SslErrorHandler paramSslErrorHandler, SslError paramSslError) {
            mWebViewClient.onReceivedSslError(paramWebView, paramSslErrorHandler, paramSslError);
        }

        public void onScaleChanged(WebView paramWebView, float paramFloat1,
                                   float paramFloat2) {
            mWebViewClient.onScaleChanged(paramWebView, paramFloat1, paramFloat2);
        }

        public void onTooManyRedirects(WebView paramWebView,
                                       Message paramMessage1, Message paramMessage2) {
            mWebViewClient.onTooManyRedirects(paramWebView, paramMessage1, paramMessage2);
        }

        public void onUnhandledKeyEvent(WebView paramWebView, KeyEvent paramKeyEvent) {
            mWebViewClient.onUnhandledKeyEvent(paramWebView, paramKeyEvent);
        }

        public WebResourceResponse shouldInterceptRequest(WebView paramWebView, WebResourceRequest paramWebResourceRequest) {
            return mWebViewClient.shouldInterceptRequest(paramWebView, paramWebResourceRequest);
        }

        public WebResourceResponse shouldInterceptRequest(WebView paramWebView, WebResourceRequest paramWebResourceRequest, Bundle paramBundle) {
            return mWebViewClient.shouldInterceptRequest(paramWebView, paramWebResourceRequest, paramBundle);
        }

        public WebResourceResponse shouldInterceptRequest(WebView paramWebView, String paramString) {
            return mWebViewClient.shouldInterceptRequest(paramWebView, paramString);
        }

        public boolean shouldOverrideKeyEvent(WebView paramWebView, KeyEvent paramKeyEvent) {
            return mWebViewClient.shouldOverrideKeyEvent(paramWebView, paramKeyEvent);
        }

        public boolean shouldOverrideUrlLoading(WebView paramWebView, WebResourceRequest paramWebResourceRequest) {
            checkCurrentWebViewControl();
            // The wrapped client decides first, and its answer is returned unchanged. The code
            // below only uses that answer to update the flag.
            boolean result = mWebViewClient.shouldOverrideUrlLoading(paramWebView, paramWebResourceRequest);
            // The flag is set only when all of these hold: the WebView loads the URL itself
            // (result false), the flag is not yet set, originalUrl is known, and the request is
            // not a redirect and has a URL not ending with originalUrl. With originalUrl X, a tap
            // to a URL ending in X leaves the flag false, while any other target sets it for good.
            if (!result && !shouldShowControl && originalUrl != null && paramWebResourceRequest != null && !paramWebResourceRequest.isRedirect() && paramWebResourceRequest.getUrl() != null && !paramWebResourceRequest.getUrl().toString().endsWith(originalUrl)) {
                shouldShowControl = true;
            }
            return result;
        }

        public boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString) {
            checkCurrentWebViewControl();
            boolean result = mWebViewClient.shouldOverrideUrlLoading(paramWebView, paramString);
            // Same rule as the request overload, but for the string form. This form carries no
            // redirect flag, so a redirect to a URL not ending with originalUrl also sets
            // shouldShowControl.
            if (!result && !shouldShowControl && originalUrl != null && paramString != null && !paramString.endsWith(originalUrl)) {
                shouldShowControl = true;
            }
            return result;
        }
    }

    /**
     * Returns the inner web view typed as X5JsWebView. It is the single instance created in the
     * constructor, so callers that set its client through setWebViewClientProxy get the wrapping
     * described above.
     */
    public X5JsWebView getWebView() {
        return wvWeb;
    }
}
