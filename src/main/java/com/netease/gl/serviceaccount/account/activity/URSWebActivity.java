/*
 * Shows a web page inside an X5 web view with a toolbar title and an error panel, and offers
 * static launchers that pack a URL plus either a title or a title-from-page flag into the intent.
 * onCreate binds the views, installs the page and chrome clients and a download listener, then
 * loads the intent's URL; the retry button loads that same URL again. CustomWebViewClient and
 * onLoadError share the isError flag: any load error raises it and shows the panel, and the next
 * onPageFinished either logs the error and clears the flag or, when no error was raised, hides the
 * panel.
 */
package com.netease.gl.serviceaccount.account.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.serviceaccount.R;
import com.netease.gl.serviceaccount.component.Sdks;
import com.netease.gl.serviceh5.jssdk.X5JsWebView;
import com.netease.gl.serviceh5.jssdk.X5WebUtils;
import com.netease.xcrash.Util;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import tracking.ViewClickTracker;

/**
 * 网页Activity
 */
public class URSWebActivity extends GLActivity {

    /**
     * Read once in initViews from the intent's boolean extra, false when absent; when true,
     * CustomWebChromeClient replaces the toolbar text with each page title it receives.
     */
    private boolean setTitleOnReceivedTitle;
    private static final String sKeyTitle = "name";
    private static final String sKeyUrl = "url";
    private static final String sOnReceivedTitle = "onReceivedTitle";
    private X5JsWebView mWebview;
    private Toolbar mToolbar;
    private LinearLayout llError;
    private Button btnRetry;
    private TextView tvTitle;
    /**
     * Set by onLoadError and cleared by CustomWebViewClient.onPageFinished, so it spans from an
     * error to the end of that page load.
     */
    private boolean isError;

    /**
     * Started for a result, so the toolbar's back button can report RESULT_CANCELED to the caller
     * under this requestCode.
     */
    public static void launch(Activity activity, String url, String title, int requestCode) {
        Intent intent = new Intent(activity, URSWebActivity.class);
        intent.putExtra(Util.d(""), url);
        intent.putExtra(Util.d(""), title);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void launch(Context context, String url, String title) {
        Intent intent = new Intent(context, URSWebActivity.class);
        intent.putExtra(Util.d(""), url);
        intent.putExtra(Util.d(""), title);
        context.startActivity(intent);
    }

    /**
     * Instead of a fixed title, passes a flag that makes the toolbar follow the titles the page
     * reports.
     */
    public static void launch(Context context, String url, boolean  onReceivedTitle) {
        Intent intent = new Intent(context, URSWebActivity.class);
        intent.putExtra(Util.d(""), url);
        intent.putExtra(Util.d(""), onReceivedTitle);
        context.startActivity(intent);
    }

    public static void launchFindPassword(Context context) {
        launch(context, Sdks.serviceAccountSdk.URS().getFindPasswordURL(), context.getString(R.string.forget_password));
    }
    /**
     * The register URL arrives through LiveData, so the activity starts only once a value is
     * delivered.
     */
    public static void launchRegister(Context context) {
        LiveData<String> liveData = Sdks.serviceAccountSdk.URS().getRegisterUrl();
        liveData.observeForever(new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Removing the observer on the first value limits each call to at most one launch;
                // without it observeForever would keep context referenced and reopen the page on
                // every later change. An empty or null value launches nothing and is not retried.
                liveData.removeObserver(this);
                if (!TextUtils.isEmpty(s)) {
                    launch(context, s, context.getString(R.string.quick_register));
                }
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_urs_web);
        initViews();
        doSetWebView();
        // Order matters: initViews assigns mWebview and the error views, and doSetWebView
        // configures the view before this first load starts.
        mWebview.loadUrl(getIntent().getStringExtra(Util.d("")));
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void doSetWebView() {
        X5WebUtils.setDefaultWebViewSetting(mWebview);
        // CustomWebViewClient decides which URLs load here and drives the error panel.
        mWebview.setWebViewClientProxy(new CustomWebViewClient());

        mWebview.setWebChromeClient(new CustomWebChromeClient());
        mWebview.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(
                    String url, String userAgent, String contentDisposition, String mimetype, long contentLength
            ) {
                // Downloads are not handled in the view; the URL is handed to whichever activity
                // answers this action and category.
                Intent intent = new Intent(Util.d(""));
                intent.addCategory(Util.d(""));
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        });
    }

    private void initViews() {
        mWebview = findViewById(R.id.wv_urs_web);
        mToolbar = findViewById(R.id.toolbar);
        llError = findViewById(R.id.ll_error);
        btnRetry = findViewById(R.id.btn_retry);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                // RESULT_CANCELED only reaches callers that used the requestCode launcher.
                setResult(RESULT_CANCELED);
                finish();
            }
        });

        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(getIntent().getStringExtra(Util.d("")));
        setTitleOnReceivedTitle = getIntent().getBooleanExtra(Util.d(""), false);
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                // Retry reloads the intent's original URL, not the current page, so a failure
                // after in-page navigation restarts from the first page.
                mWebview.loadUrl(URSWebActivity.this.getIntent().getStringExtra(Util.d("")));
            }
        });
    }

    @Override
    public void onDestroy() {
        mWebview.setVisibility(View.GONE);
        super.onDestroy();
    }

    public void onLoadError() {
        isError = true;
        llError.setVisibility(View.VISIBLE);
    }

    public class CustomWebViewClient extends WebViewClient {
        /**
         * Filled only by the request-based onReceivedError; the legacy and HTTP error callbacks
         * leave them unchanged, so onPageFinished then logs the previous values, or 0 and null
         * before any.
         */
        private int errorCode;
        private String errorDesc;

        CustomWebViewClient() {}

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // A true from handleOverrideUrl means this view must not load the URL itself.
            boolean result = handleOverrideUrl(view, request.getUrl().toString());
            if (result) {
                return true;
            }
            else {
                return super.shouldOverrideUrlLoading(view, request);
            }
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Example: a failed load sets isError and shows the panel, then this call logs and
            // clears the flag while the panel stays visible; a later successful retry reaches the
            // else branch and hides it.
            if (isError) {
                isError = false;
                Sdks.serviceH5Sdk.logNetWorkError(url, errorCode, errorDesc);
            }
            else {
                llError.setVisibility(View.GONE);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError sslError) {
            super.onReceivedSslError(view, handler, sslError);
            // Cancelling refuses the page with the certificate error; onLoadError is not called
            // here, so the panel appears only if another error callback fires.
            handler.cancel();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            onLoadError();
            if (error != null) {
                errorCode = error.getErrorCode();
                // A null description is logged as an empty string.
                errorDesc = error.getDescription() != null ? error.getDescription().toString() : "";
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            onLoadError();

        }


        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            onLoadError();
        }

        /**
         * Three outcomes: URLs with either prefix load in this view (false); URLs the scheme
         * manager recognises are sent to another app and blocked here; everything else is blocked
         * with no further action.
         */
        private boolean handleOverrideUrl(WebView view, String url) {
            if (url.startsWith(Util.d(""))
                    || url.startsWith(Util.d(""))) {
                return false;
            }
            else if (Sdks.serviceH5Sdk.glWebSchemeManager().matchScheme(url)) {
                startUrl(url);
                return true;
            }
            else {
                return true;
            }
        }

        /**
         * NEW_TASK plus SINGLE_TOP start the target in its own task; any exception, for example
         * when no activity matches, yields false instead of crashing.
         */
        private boolean startUrl(String url) {
            try {
                Intent intent = new Intent(Util.d(""), Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                return false;
            }
        }
    }

    public class CustomWebChromeClient extends WebChromeClient {
        CustomWebChromeClient() {}

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (setTitleOnReceivedTitle) {
                // A null title is shown as empty text.
                tvTitle.setText(title == null ? "" : title);
            }
        }
    }
}
