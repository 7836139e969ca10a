/*
 * Activity that shows a payment page in a WebView with JavaScript enabled and routes its
 * navigations. URLs with a certain prefix go to another app through an Intent; the spinner is
 * swapped for a confirm panel with a finish button. Other URLs reload in the same WebView, some
 * with one extra request header. The isGoWX flag, set once the external hand-off happens, stops
 * page-start events from bringing the spinner back. Every exit path sets RESULT_OK before
 * finishing.
 */
package com.netease.gl.service.cg.pay;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.service.cg.R;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.HashMap;
import java.util.Map;

public class PayH5Activity extends AppCompatActivity {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String EXTRA_URL = "url";
    /**
     * Loading spinner, hidden once the external app is launched.
     */
    private ListItemLoadWidget progress;
    /**
     * Confirm panel, shown only after the hand-off so the user can finish on return.
     */
    private View clConfirm;
    /**
     * Becomes true after a successful external launch and never resets within this Activity.
     */
    private boolean isGoWX = false;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 93905, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // A touch outside the window finishes the Activity.
        setFinishOnTouchOutside(true);
        setContentView(R.layout.activity_pay_h5);
        progress = findViewById(R.id.load_view);
        clConfirm = findViewById(R.id.cl_confirm);

        WebView webView = findViewById(R.id.wv_pay);
        WebSettings webSettings = webView.getSettings();
        // 设置与Js交互的权限
        webSettings.setJavaScriptEnabled(true);

        webView.setWebViewClient(new WebViewClient() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (PatchProxy.proxy(new Object[]{view, url, favicon}, this, changeQuickRedirect, false, 93907, new Class[]{WebView.class, String.class, Bitmap.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onPageStarted(view, url, favicon);
                // Only adjusts the views while no external launch has happened and the spinner is
                // still showing; the confirm panel stays hidden.
                if (!isGoWX && progress.getVisibility() == View.VISIBLE) {
                    progress.setVisibility(View.VISIBLE);
                    clConfirm.setVisibility(View.GONE);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A patched result, if supported, replaces the whole routing decision.
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 93908, new Class[]{WebView.class, String.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                try {
                    // A matching prefix launches an Intent carrying the URL as its data. Returning
                    // true stops the WebView from loading it itself.
                    if (url.startsWith(Util.d(""))) {
                        isGoWX = true;
                        Intent intent = new Intent();
                        intent.setAction(Util.d(""));
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        progress.setVisibility(View.GONE);
                        clConfirm.setVisibility(View.VISIBLE);
                        return true;
                    }
                } catch (Exception exception) {
                    ToastUtil.showToast(view.getContext(), Util.d(""));
                    setResult(RESULT_OK);
                    finish();
                    return false;
                }
                // URLs containing the marker substring reload here with one extra header; all
                // others reload without headers. Either way, true means the app handled the
                // navigation.
                if (url.contains(Util.d(""))) {
                    Map<String, String> extraHeaders = new HashMap<>(1);
                    extraHeaders.put(Util.d(""), Util.d(""));
                    view.loadUrl(url, extraHeaders);
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
        });
        // The first page is the URL read from the launching Intent's string extra.
        webView.loadUrl(getIntent().getStringExtra(Util.d("")));
        // The finish button is tracked before the patch check, then closes with RESULT_OK.
        findViewById(R.id.btn_finish).setOnClickListener(__ -> {
            ViewClickTracker.trackClick(__);
            if (PatchProxy.proxy(new Object[]{__}, this, changeQuickRedirect, false, 93906, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            setResult(RESULT_OK);
            finish();
        });
    }

}
