package com.netease.mkey.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.mkey.util.WebViewInitializer;
import com.netease.mkey.R;
import com.netease.mkey.core.DataStructure;
import com.netease.mkey.util.webapi.CsaHandler;
import com.netease.mkey.view.RefreshActionView;

/**
 * Activity for display Account appealing web page
 *
 */
public class AccountAppealWebActivity extends EkeyBaseWithActionBarActivity {
    private boolean mPopulated;
    private Toolbar mToolbar;
    private WebView mWebView;

    private DataStructure.Configuration.AccountAppealConfig mAccountAppealConfig;

    public class MyWebViewClient extends WebViewClient {
        /**
         * Returns true only when the scheme is "mkey", the host is "csa" and the handler reports
         * it took the URI; any other URL is left for the WebView to load.
         */
        private boolean handleRelocation(WebView view, String url) {
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            String host = uri.getHost();
            if (scheme != null && scheme.equals("mkey") && host != null && host.equals("csa") && getCsaHandler().handle(view, uri)) {
                return true;
            }
            return false;
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // An empty URL, or one the handler consumed, must not load as a page, so loading is
            // stopped here as well, covering navigations that reach onPageStarted without going
            // through shouldOverrideUrlLoading.
            if(url == null || url.length() < 1 || handleRelocation(view, url)) {
                view.stopLoading();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return handleRelocation(view, url);
        }
    }

    public class MyWebChromeClient extends WebChromeClient {
        private MyWebChromeClient() {}

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Any progress below 100 shows the refresh item as busy; reaching 100 resets it.
            if(newProgress != 100) {
                setRefreshActionItemState(true);
            } else {
                setRefreshActionItemState(false);
            }
        }
    }

    private void clearCookie() {
        // Below API 21 the synchronous removeAllCookie is used; from 21 removeAllCookies is called
        // with no completion callback.
        if(Build.VERSION.SDK_INT < 21) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
        } else {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookies(null);
        }
    }

    private CsaHandler mCsaHandler;
    /**
     * Created lazily on first use, so link handling and onActivityResult share one handler
     * instance bound to this activity.
     */
    private CsaHandler getCsaHandler() {
        if (mCsaHandler == null) {
            mCsaHandler = new CsaHandler(this);
        }
        return mCsaHandler;
    }

    private void populate(String url) {

        // When offline, only an alert is shown and mPopulated stays false, so a later call still
        // does a full loadUrl instead of a reload.
        if (!isConnected()) {
            showAlerter("网络不可用，请检查网络设置！",
                    AppProfile.getContext().getString(R.string.compmkey_account_appeal_web_activity_determine));
        } else {
            if (!mPopulated) {
                mWebView.loadUrl(url);
            } else {
                mWebView.reload();
            }
            mPopulated = true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The handler gets the first chance at results from activities it launched; results it
        // does not claim fall through to the base class.
        if (!getCsaHandler().dispatchActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        setContentView(R.layout.activity_account_appeal_web);
        mToolbar = findViewById(R.id.toolbar);

        mAccountAppealConfig = mEkeyDb.getAccountAppealConfig();

        populateActionBar(mToolbar, mAccountAppealConfig.title);

        mWebView = findViewById(R.id.content);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // The field is replaced with the view returned by get(), and that configured view is used
        // from here on.
        mWebView = new WebViewInitializer(this, mWebView)
                .enableJavaScript()
                .enableFileAccess()
                .enableCache()
                .enableLocalStorage()
                .get();

        mWebView.setBackgroundColor(SkinUtils.getColor(this, R.color.bgColorPrimary));
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.setWebChromeClient(new MyWebChromeClient());

        // Form data and passwords are not saved, and cookies are cleared before the first load, so
        // the page starts without an earlier session.
        mWebView.getSettings().setSaveFormData(false);
        mWebView.getSettings().setSavePassword(false);
        clearCookie();

        populate(mAccountAppealConfig.url);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.account_appeal_web_view, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onMenuItemRefreshClicked(RefreshActionView refreshActionView) {
        if (mWebView != null) {
            setRefreshActionItemState(true);
            mWebView.reload();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void finish() {
        // Cookies are cleared again and the page is replaced with about:blank, so nothing from the
        // appeal session stays in the WebView after the activity closes.
        clearCookie();
        mWebView.clearHistory();
        mWebView.clearCache(true);
        mWebView.loadUrl("about:blank");
        mWebView = null;

        super.finish();
    }

    @Override
    public void onBackPressed() {
        // Back walks the WebView history first; only when no history is left does it report
        // RESULT_CANCELED and close.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }
}
