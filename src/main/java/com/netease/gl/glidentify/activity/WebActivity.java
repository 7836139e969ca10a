/*
 * Hosts a WebView that loads a URL taken from the launching intent, with a title view that follows
 * the page title. onCreate checks the intent, applies the shared settings from
 * setDefaultWebViewSetting, which ends by extending the user agent through setGodLikeUA, and
 * attaches two clients before loading. A WebViewClient sends some URLs to other apps, and a
 * GLWebChromeClient is kept in a field. onActivityResult hands picked or captured files back to
 * that client for request codes 1 and 2. onDestroy tears the WebView down through destroyWebView.
 */
package com.netease.gl.glidentify.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glidentify.R;
import com.netease.gl.glidentify.toast.ToastUtil;
import com.netease.gl.glidentify.utils.FileUtil;
import com.netease.gl.glidentify.web.GLWebChromeClient;
import com.netease.gl.glidentify.web.WebViewCallback;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.io.File;

public class WebActivity extends BaseActivity {

    /**
     * Passed to each PatchProxy.proxy call; a supported result makes the method return early, with
     * the patch's result where there is one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String URL = "url";

    /**
     * Stays null when onCreate exits early on a missing intent or URL, which is why
     * onActivityResult checks it before use.
     */
    private GLWebChromeClient glWebChromeClient;

    private WebView webView;
    /**
     * Becomes true after the first URL with the special scheme has been handled, so only later
     * launch failures show a toast.
     */
    private boolean firstSchemeDone = false;

    /**
     * Static and taking the view as a parameter, so it can configure any WebView, not only this
     * activity's; a null view returns without changes.
     */
    public static void setDefaultWebViewSetting(WebView webView) {
        if (PatchProxy.proxy(new Object[]{webView}, null, changeQuickRedirect, true, 75660, new Class[]{WebView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (webView == null) {
            return;
        }
        WebSettings webSettings = webView.getSettings();

        // File access and JavaScript are turned on, while saved passwords, saved form data and
        // mixed HTTP/HTTPS content are turned off.
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLightTouchEnabled(true);
        webSettings.setSavePassword(false);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSaveFormData(false);
        webSettings.setGeolocationEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // Database storage and app-cache storage share the one directory that FileUtil.webView
        // returns for this view's context.
        webSettings.setDatabasePath(FileUtil.webView(webView.getContext()));

        webSettings.setAppCacheEnabled(true);
        webSettings.setAppCachePath(FileUtil.webView(webView.getContext()));
        webSettings.setAppCacheMaxSize(6164480L);

        webSettings.setLoadsImagesAutomatically(true);

        setGodLikeUA(webView);
    }

    public static void setGodLikeUA(WebView webView) {
        if (PatchProxy.proxy(new Object[]{webView}, null, changeQuickRedirect, true, 75661, new Class[]{WebView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (webView == null || webView.getSettings() == null) {
            return;
        }
        // The suffix is appended to whatever user agent is current rather than to a fixed default,
        // so calling this twice on the same WebView adds it twice.
        String appendUA = Util.d("") + Util.d("");
        String ua = webView.getSettings().getUserAgentString() + appendUA;
        webView.getSettings().setUserAgentString(ua);
    }

    /**
     * Detaches the view from its parent first, then stops loading, clears history and cache (the
     * true flag includes disk files) and calls destroy() last, because the view must not be used
     * after that. A null view does nothing.
     */
    public void destroyWebView(WebView webView) {
        if (PatchProxy.proxy(new Object[]{webView}, this, changeQuickRedirect, false, 75665, new Class[]{WebView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearCache(true);
            webView.freeMemory();
            webView.removeAllViews();
            webView.destroy();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 75663, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is a chooser result read from data, and 2 is a camera capture written to
        // the path the chrome client recorded; other codes are left to super.
        if (requestCode == 1 || requestCode == 2) {
            // Acts only when the chrome client is waiting on a file callback of either kind.
            if (glWebChromeClient != null && (glWebChromeClient.mValueCallbackBelowL != null ||
                    glWebChromeClient.mValueCallbackAboveL != null)) {
                Uri result = null;
                // Cancelled or failed results leave result null, and null is still passed on so
                // the waiting callback gets an answer.
                if (resultCode == RESULT_OK) {
                    if (requestCode == 1) {
                        result = data != null ? data.getData() : null;
                    } else if (requestCode == 2) {
                        // An empty recorded path also yields null; otherwise the file Uri is
                        // broadcast in an intent before being handed to the page.
                        if (!TextUtils.isEmpty(glWebChromeClient.mCurrentPhotoPath)) {
                            File imageFile = new File(glWebChromeClient.mCurrentPhotoPath);
                            Uri localUri = Uri.fromFile(imageFile);
                            Intent mediaScanIntent = new Intent(Util.d(""), localUri);
                            sendBroadcast(mediaScanIntent);
                            result = Uri.fromFile(imageFile);
                        }
                    }
                }
                glWebChromeClient.callValueCallback(result);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 75659, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onBackPressed();
        webView.goBack();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 75658, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gl_identify_web);
        // Unlike the system back key, this icon finishes the activity directly without going
        // through onBackPressed.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                ViewClickTracker.track(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 75666, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                finish();
            }
        });
        // Looked up before the intent checks, so onDestroy has a view to tear down even when the
        // activity finishes early.
        webView = findViewById(R.id.web);

        final Intent intent = getIntent();
        // The same message is shown for a missing intent and for an empty URL.
        String failTip = Util.d("");
        if (intent == null) {
            ToastUtil.showToast(this, failTip);
            finish();
        } else {
            String url = getIntent().getStringExtra(Util.d(""));
            if (TextUtils.isEmpty(url)) {
                ToastUtil.showToast(this, failTip);
                finish();
            } else {
                setDefaultWebViewSetting(webView);

                webView.setWebViewClient(new WebViewClient() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    // Returns true only in the special-scheme branch; every other URL, including
                    // one that throws while being checked, returns false.
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 75667, new Class[]{WebView.class, String.class}, Boolean.TYPE);
                        if (proxyResult.isSupported) {
                            return (Boolean) proxyResult.result;
                        }
                        boolean intercepted = false;

                        try {
                            boolean startsWithFirst = url.startsWith(Util.d(""));
                            // intent action used for both external launches below
                            String action = Util.d("");
                            // URLs with either prefix stay in the WebView unless they also end
                            // with the given suffix. In that case an external activity is tried
                            // first, and loading in the WebView is the fallback if it throws.
                            if (startsWithFirst || url.startsWith(Util.d(""))) {
                                if (url.endsWith(Util.d(""))) {
                                    try {
                                        Intent intent = new Intent(action);
                                        intent.setData(Uri.parse(url));
                                        startActivity(intent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        view.loadUrl(url);
                                    }
                                } else {
                                    view.loadUrl(url);
                                }
                            } else {
                                Uri uri = Uri.parse(url);
                                // A null scheme skips this branch, so such URLs fall through to
                                // the default return of false.
                                if (uri.getScheme() != null && uri.getScheme().equals(Util.d(""))) {
                                    try {
                                        Intent intent = new Intent(action, Uri.parse(url));
                                        startActivity(intent);
                                    } catch (Exception e) {
                                        // Example: the first failed launch shows nothing and then
                                        // sets firstSchemeDone; a second failure shows the toast.
                                        if (firstSchemeDone) {
                                            ToastUtil.showToast(WebActivity.this, Util.d(""));
                                        }
                                    }
                                    firstSchemeDone = true;
                                    // True tells the WebView not to load this URL itself, whether
                                    // or not the external launch succeeded.
                                    intercepted = true;
                                }
                            }
                        } catch (Exception ignored) {
                        }
                        return intercepted;
                    }
                });

                // Stored in the field so that onActivityResult can return file results to this
                // same instance.
                glWebChromeClient = new GLWebChromeClient(this);
                webView.setWebChromeClient(glWebChromeClient);

                glWebChromeClient.setWebViewCallback(new WebViewCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    // The first three callbacks are left empty; only the title change is used.
                    @Override
                    public void onHandleOverrideUrl(boolean handled) {

                    }

                    @Override
                    public void onPageFinished(boolean success, String title) {

                    }

                    @Override
                    public void onPageStarted(WebView view, String title) {

                    }

                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        if (PatchProxy.proxy(new Object[]{view, title}, this, changeQuickRedirect, false, 75668, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Looked up on each title change and skipped when the layout has no
                        // tv_title.
                        TextView tvTitle = findViewById(R.id.tv_title);
                        if (tvTitle != null) {
                            tvTitle.setText(title);
                        }
                    }
                });
                // Loaded only after both clients and the callback are attached, so the first page
                // already goes through them.
                webView.loadUrl(url);
            }
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 75662, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Released before super.onDestroy; destroyWebView does nothing when the view is null.
        destroyWebView(webView);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), permissions, grantResults}, this, changeQuickRedirect, false, 75664, new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE).isSupported) {
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
