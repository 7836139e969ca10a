/*
 * Shows a web page on a screen with a title bar. start() puts a url and a title into the intent;
 * onCreate reads them back, sets up the WebView and loads the url. Links tapped inside the page go
 * through the WebViewClient: ordinary links load in this view, and links containing "sms:" go to
 * an external SMS app through usePhone. The system back key and the title-bar left button both
 * step back through the WebView history before leaving the screen.
 */
package com.netease.loginapi.ursuiwidget.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.netease.loginapi.R;
import com.netease.loginapi.expose.Reserved;

import tracking.ViewClickTracker;

public class WebviewActivity extends Activity implements Reserved {

    WebView webView;

    /**
     * Does nothing when activity is null. The extra keys "url" and "title" must match the keys
     * read in onCreate.
     */
    public static void start(Activity activity, String url, String title) {
        if (activity != null) {
            Intent intent = new Intent(activity, WebviewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack())
            webView.goBack();
        else
            super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        findViewById(R.id.layout_titlebar_menu_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewClickTracker.track(view);
                if (webView.canGoBack())
                    webView.goBack();
                else
                    finish();
            }
        });
        String url = getIntent().getExtras().getString("url");

        String title = getIntent().getExtras().getString("title");
        if (!TextUtils.isEmpty(title))
            ((TextView) findViewById(R.id.qr_text_title)).setText(title);

        // webView is assigned after the title-bar listener is registered, which is fine because
        // that listener only uses it when clicked.
        webView = (WebView) findViewById(R.id.urs_webview);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String address = url.substring(url.lastIndexOf("/") + 1);
                Uri uri = Uri.parse(address);
                if (url.contains("sms:")) {
                    usePhone("sms:", uri);
                } else {
                    view.loadUrl(url);
                }
                // Returning true tells the WebView the load was handled here, which is why
                // ordinary links are reloaded explicitly through loadUrl.
                return true;
            }
        });
        webView.loadUrl(url);
    }

    /**
     * Only the "sms:" type starts an activity; any other type does nothing. If no app handles
     * ACTION_SENDTO, the exception is caught and the page stays open.
     */
    public void usePhone(String type, Uri uri) {
        if (type.equals("sms:")) {
            Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // no app available to handle the SMS link
            }
        }
    }

}
