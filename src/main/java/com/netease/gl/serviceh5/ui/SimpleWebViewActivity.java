/*
 * Shows one URL in a plain WebView under a title bar with a back button. launch builds the intent
 * with the URL and title extras, and onCreate reads them back. When the URL is missing the screen
 * closes at once; otherwise the web view is configured and the URL loaded. A link equal to one
 * specific URL opens in a new instance of this screen instead of replacing the page. Back walks
 * the web history before closing, and entry and exit are written to DiskLogUtil.
 */
package com.netease.gl.serviceh5.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.mkey.util.WebViewInitializer;
import com.netease.gl.servicedebug.disklog.DiskLogUtil;
import com.netease.gl.serviceh5.R;
import com.netease.gl.serviceh5.databinding.ActivitySimpleWebViewBinding;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

public class SimpleWebViewActivity extends AppCompatActivity {

    public static ChangeQuickRedirect changeQuickRedirect;
    private ActivitySimpleWebViewBinding mBinding;
    private WebView mWebView;
    public static final String PRIVACY_LICENSE_SDK_URL = "file:///android_asset/html/privacy/license-sdk.html";

    public final static class Args {
        public static final String URL = "url";
        public static final String TITLE = "title";
    }

    /**
     * Both values travel as string extras; a null url makes the started screen finish immediately
     * in onCreate.
     */
    public static void launch(Context context, String url, String title) {
        if (PatchProxy.proxy(new Object[]{context, url, title}, null, changeQuickRedirect, true, 112362, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, SimpleWebViewActivity.class);
        intent.putExtra(Util.d(""), url);
        intent.putExtra(Util.d(""), title);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 112363, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Content is laid out under the status bar with dark icons.
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.gl_colorPrimary));
        mBinding = (ActivitySimpleWebViewBinding) DataBindingUtil.setContentView(this, R.layout.activity_simple_web_view);
        String title = getIntent().getStringExtra(Util.d(""));
        String url = getIntent().getStringExtra(Util.d(""));
        // Only a null URL closes the screen; an empty string is still loaded. An empty title keeps
        // the layout's own text.
        if (url == null) {
            finish();
            return;
        }
        if (!TextUtils.isEmpty(title)) {
            mBinding.titleTv.setText(title);
        }
        // The click is tracked before the patch check, so tracking happens even when a patch
        // replaces the rest.
        mBinding.backIv.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 112367, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            finish();
        });
        mWebView = mBinding.content;
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // The initializer returns the configured view, which replaces the field. File access is
        // enabled so file-scheme pages can load.
        mWebView = new WebViewInitializer(this, mWebView)
                .enableJavaScript()
                .enableFileAccess()
                .enableCache()
                .enableLocalStorage()
                .get();
        mWebView.setWebViewClient(new WebViewClient() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 112368, new Class[]{WebView.class, String.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                // A link equal to this URL opens a new SimpleWebViewActivity titled with the
                // third-party SDK string, and returning true keeps the current page. Every other
                // link gets the default WebViewClient handling.
                if (TextUtils.equals(url, Util.d(""))) {
                    launch(view.getContext(), url, view.getContext().getString(R.string.third_sdk_title));
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        mWebView.loadUrl(url);
        // The page log entry wraps the class simple name in two fixed parts; onDestroy writes the
        // matching exit entry.
        DiskLogUtil.page(Util.d("") + getClass().getSimpleName() + Util.d(""));
        AndroidBug5497Workaround.assistActivity(this);
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 112364, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Steps back through the web history first; only with no history left does the screen
        // close with RESULT_CANCELED.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 112366, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        DiskLogUtil.page(Util.d("") + getClass().getSimpleName() + Util.d(""));
    }

    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 112365, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The field is cleared before the activity finishes.
        mWebView = null;
        super.finish();
    }
}
