package com.netease.mkey.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.mkey.util.WebViewInitializer;
import com.netease.mkey.R;
import com.netease.mkey.view.RefreshActionView;

/**
 * A plain page of the key (account verification, appeal): extras "url" (the page), "white_background"
 * (a white page background instead of the theme's), "auto_title" (the page's own title in the action bar),
 * "need_refresh" (a refresh item in the action bar).
 */
public class WebViewActivity extends EkeyBaseWithActionBarActivity {
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_WHITE_BACKGROUND = "white_background";
    public static final String EXTRA_AUTO_TITLE = "auto_title";
    public static final String EXTRA_NEED_REFRESH = "need_refresh";

    private WebView mWebView;
    private Toolbar mToolbar;
    private boolean mAutoTitle;
    private boolean mNeedRefresh;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_appeal_web);
        String url = getIntent().getStringExtra(EXTRA_URL);
        boolean whiteBackground = getIntent().getBooleanExtra(EXTRA_WHITE_BACKGROUND, false);
        mAutoTitle = getIntent().getBooleanExtra(EXTRA_AUTO_TITLE, false);
        mNeedRefresh = getIntent().getBooleanExtra(EXTRA_NEED_REFRESH, true);
        mToolbar = findViewById(R.id.toolbar);
        populateActionBar(mToolbar, "");

        mWebView = findViewById(R.id.content);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView = new WebViewInitializer(this, mWebView)
                .enableJavaScript()
                .enableCache()
                .enableLocalStorage()
                .get();
        mWebView.setBackgroundColor(whiteBackground ? Color.WHITE : SkinUtils.getColor(this, R.color.bgColorPrimary));
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                setRefreshActionItemState(newProgress != 100);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (mAutoTitle && !TextUtils.isEmpty(title)) {
                    populateActionBar(mToolbar, title);
                }
            }
        });
        mWebView.getSettings().setSaveFormData(false);
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        mWebView.loadUrl(url);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (mNeedRefresh) {
            getMenuInflater().inflate(R.menu.account_appeal_web_view, menu);
        }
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
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
