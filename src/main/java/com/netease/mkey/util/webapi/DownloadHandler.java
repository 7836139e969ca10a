/*
 * Starts APK downloads requested by web pages once the download config allows the page and target
 * URL, and drops a repeat of the same URL within two seconds.
 */
package com.netease.mkey.util.webapi;

import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;
import android.webkit.WebView;

import com.netease.gl.mkey.core.Logging;
import com.netease.mkey.MkeyManager;
import com.netease.mkey.core.DataStructure;
import com.netease.mkey.util.ApkDownloader;
import com.netease.mkey.util.DownloadManagerWrapper;

import java.util.HashMap;

/**
 * 处理apk的下载请求
 */
public class DownloadHandler extends DataStructure.WebApiHandler {

    private Context mContext;
    /**
     * Last accepted request time per URL, in elapsedRealtime milliseconds.
     */
    private HashMap<String, Long> mUrl2DownloadTime;
    private DownloadManagerWrapper mDownloadManagerWrapper;

    public DownloadHandler(Context context) {
        mContext = context;
        mDownloadManagerWrapper = new DownloadManagerWrapper(mContext);
        mUrl2DownloadTime = new HashMap<String, Long>();
    }

    public boolean canHandle(String pageUrl, String actionUrl, boolean load) {
        // Passes load as false from handle; its meaning is decided by the config check.
        return MkeyManager.instance().getEkeyDb().getWebApiDownloadConfig().check(pageUrl, actionUrl, load);
    }

    @Override
    public boolean handle(WebView webView, Uri uri) {
        String url = uri.toString();

        if (!canHandle(webView.getUrl(), url, false)) {
            Logging.d("download blocked! site:" + webView.getUrl() + " url:" + url);
            // Returning false leaves the request unhandled by this handler.
            return false;
        }

        Long lastEventTime = mUrl2DownloadTime.get(url);
        // elapsedRealtime is monotonic, so wall-clock changes don't affect the two-second window.
        Long eventTime = SystemClock.elapsedRealtime();
        // A rejected repeat doesn't update the stored time: requests at 10000, 11500 and 12100 ms
        // accept the first, reject the second (1500 ms gap) and accept the third (2100 ms gap).
        if (lastEventTime != null && eventTime - lastEventTime < 2000) {
            // 2秒内重复
            return false;
        }
        mUrl2DownloadTime.put(url, eventTime);
        ApkDownloader.getInstance(mContext).downloadFile(url);
        return true;
    }
}
