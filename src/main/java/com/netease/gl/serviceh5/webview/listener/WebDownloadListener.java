/*
 * Handles downloads that start in a Tencent X5 WebView. Each request is logged, then an
 * asynchronous helper decides whether to intercept it. If that check declines or fails, a second
 * synchronous check runs. Only when both decline is the url handed to another activity through an
 * intent built from it.
 */
package com.netease.gl.serviceh5.webview.listener;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.serviceh5.util.WebDownloadInterceptHelper;
import com.netease.xcrash.Util;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebView;

public class WebDownloadListener implements DownloadListener {
    private static final String TAG = "WebDownloadListener";

    private Context mContext;
    private WebView mWebView;

    public WebDownloadListener(Context context, WebView webView) {
        mContext = context;
        mWebView = webView;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                long contentLength) {
        // The log line joins url, user agent, content disposition and mime type with the
        // separator; contentLength is not logged.
        String prefix = Util.d("");
        String separator = Util.d("");
        LogUtil.d(Util.d(""), prefix + url + separator + userAgent + separator + contentDisposition + separator + mimetype);

        // The page and original urls are read once, before the async check, and are null when no
        // WebView was given.
        final String pageUrl = mWebView != null ? mWebView.getUrl() : null;
        final String originalUrl = mWebView != null ? mWebView.getOriginalUrl() : null;

        // The subscription is not stored, so it cannot be disposed. An error falls back to the
        // same local path as a decline.
        WebDownloadInterceptHelper.interceptRx(mContext, pageUrl, originalUrl, url)
                .subscribe(intercept -> {
                            if (!intercept) {
                                interceptLocal(url, pageUrl, originalUrl);
                            } else {
                                LogUtil.d(Util.d(""), Util.d(""));
                            }
                        },
                        throwable -> {
                            throwable.printStackTrace();
                            interceptLocal(url, pageUrl, originalUrl);
                        });
    }

    private void interceptLocal(String url, String pageUrl, String originalUrl) {
        // Only when this check also declines is the url parsed and sent out through startActivity
        // on the stored context.
        if (!WebDownloadInterceptHelper.intercept(mContext, pageUrl, originalUrl, url)) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Util.d(""), uri);
            mContext.startActivity(intent);
        }
    }
}
