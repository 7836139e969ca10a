/*
 * Keeps one hidden H5cWebView for preloading. The constructor adapts the target URL to the
 * configured environment, and start schedules the load on the main looper's idle queue using the
 * application context. destroy removes and destroys the view and clears the reference, so a later
 * preload creates a new one.
 */
package com.netease.epay.sdk.h5c.turbo;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.net.Uri;
import android.os.Looper;

import com.netease.epay.sdk.base.core.SdkConfig;
import com.netease.epay.sdk.base.util.LogUtil;
import com.netease.epay.sdk.h5c.view.H5cWebView;

/**
 * 在主线程空闲时用一个后台WebView加载容器html文件，提前完成该页面的网络请求
 */
public class H5CWebResourcePreload {
    public static final String TAG = "H5CWebResourcePreload";

    /**
     * Rewritten once by the constructor and not changed afterwards.
     */
    private String prloadResUrl = "https://www.wallet.example/h5Main/transferPage/preload";

    private H5cWebView backStageWebView = null;

    public H5CWebResourcePreload() {
        prloadResUrl = rebuildUrl(prloadResUrl);
    }

    /**
     * Runs on the main thread from the idle handler. The first call creates the view around a
     * MutableContextWrapper of the application context; later calls reload the same URL into the
     * existing view.
     */
    private void preload(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        LogUtil.i("start load resource: %s", prloadResUrl);
        if (backStageWebView == null) {
            MutableContextWrapper contextWrapper = new MutableContextWrapper(context);
            backStageWebView = new H5cWebView(contextWrapper);
            backStageWebView.loadUrl(prloadResUrl);
        } else {
            backStageWebView.loadUrl(prloadResUrl);
        }
    }

    public void destroy() {
        try {
            LogUtil.i("destroy H5CWebResourcePreload");
            if (backStageWebView != null) {
                // 移除所有视图，确保释放所有资源
                backStageWebView.removeAllViews();
                backStageWebView.destroy();
                backStageWebView = null;
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    public String rebuildUrl(String url) {
        try {
            if (!SdkConfig.getUrl().startsWith("https://www.wallet.example/") && url.startsWith("https://www.wallet.example/")) {
                // 使用当前SdkConfig中配置的url作为最终url，预加载支持切换环境
                String host = Uri.parse(SdkConfig.getUrl()).getHost();
                url = url.replace("www.wallet.example", host);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }
        return url;
    }

    /**
     * Only the application context is captured, so the idle task holds no activity. Whichever
     * thread calls, a one-shot handler is added to the main queue; returning false removes it
     * after one run.
     */
    public void start(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        LogUtil.i("start H5CWebResourcePreload");
        final Context myContext = context.getApplicationContext();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // 当前在主线程，采用idle时机
            Looper.myQueue().addIdleHandler(() -> {
                // 在空闲时预取主文档
                preload(myContext);
                return false;
            });
        } else {
            // 非主线程，挂到主线程消息队列的idle时机
            Looper.getMainLooper().getQueue().addIdleHandler(() -> {
                // 在空闲时预取主文档
                preload(myContext);
                return false;
            });
        }
    }

}
