/*
 * Shows a payment web page in a WebView and hands some of its links to another app. onCreate loads
 * the start page named by an intent extra. The WebViewClient intercepts each navigation: URLs with
 * a certain prefix go to an external activity, and every other URL is reloaded inside the WebView,
 * with one extra header when it contains a given substring. isGoWX records that a hand-off
 * happened and is read by onPageStarted. The finish button, and a hand-off that throws, both close
 * the activity with RESULT_OK.
 */
package com.netease.gl.service.cg;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.HashMap;
import java.util.Map;

public class PayH5Activity extends AppCompatActivity {
    public static final String EXTRA_URL = "url";
    /**
     * Each method first asks PatchProxy whether a patch replaces it. When isSupported is true, the
     * patched result is returned and the rest of the body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private View progress;

    /**
     * Becomes true once a URL has been handed to another app, and nothing resets it. After that,
     * onPageStarted no longer touches the progress and confirm views.
     */
    private boolean isGoWX = false;
    private View clConfirm;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 93725, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // This only has an effect when the window is floating, for example under a dialog theme; a
        // touch outside it then finishes the activity.
        setFinishOnTouchOutside(true);
        setContentView(R.layout.activity_pay_h5);

        // Both WebView callbacks use clConfirm, so it must be looked up before the first page load
        // starts.
        clConfirm = findViewById(R.id.cl_confirm);

        WebView webView = findViewById(R.id.wv_pay);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient(){
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (PatchProxy.proxy(new Object[]{view, url, favicon}, this, changeQuickRedirect, false, 93726, new Class[]{WebView.class, String.class, Bitmap.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onPageStarted(view, url, favicon);
                // Runs only before any hand-off and while the progress view is present and already
                // visible; it then hides the confirm panel.
                if (!isGoWX && progress != null && progress.getVisibility() == View.VISIBLE) {
                    progress.setVisibility(View.VISIBLE);
                    clConfirm.setVisibility(View.GONE);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 93727, new Class[]{WebView.class, String.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                //不拦截页面内部跳转，其他截取后尝试自己调起其他应用
                try {
                    // The prefix and the Intent action both come from Util.d strings. A match is
                    // treated as a link that another app must open.
                    if (url.startsWith(Util.d(""))) {
                        // The flag is set before startActivity, so it stays true even if the start
                        // throws and the catch below runs.
                        isGoWX = true;
                        Intent intent = new Intent();
                        intent.setAction(Util.d(""));
                        Uri content_url = Uri.parse(url);
                        intent.setData(content_url);
                        startActivity(intent);
                        if (progress != null) {
                            progress.setVisibility(View.GONE);
                        }
                        clConfirm.setVisibility(View.VISIBLE);
                        // Returning true stops the WebView from loading the URL itself, because
                        // the external app now owns it.
                        return true;
                    }
                } catch (Exception e) {
                    // Any exception from building or starting the Intent lands here. An example is
                    // ActivityNotFoundException when no installed app handles the URI. A toast is
                    // shown and the activity closes with RESULT_OK.
                    ToastUtil.showToast(PayH5Activity.this, Util.d(""));
                    setResult(RESULT_OK);
                    finish();
                    return false;
                }

                // Every URL that was not handed off is loaded again through loadUrl. Returning
                // true below stops the WebView from also loading it by default, so each hop passes
                // through this method again.
                if (url.contains(Util.d(""))) {
                    // The map holds exactly one header, which is sent only for URLs containing the
                    // Util.d substring.
                    Map<String, String> extraHeaders = new HashMap<String, String>(1);
                    extraHeaders.put(Util.d(""), Util.d(""));
                    view.loadUrl(url, extraHeaders);
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
        });
        // The extra key is a Util.d string; it is not the EXTRA_URL constant.
        webView.loadUrl(getIntent().getStringExtra(Util.d("")));
        findViewById(R.id.btn_finish).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                // The click is tracked before the patch check, so it is recorded even when a patch
                // replaces the handler.
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 93728, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
