/*
 * A lazily created singleton that can keep one spare H5cWebView for the next page. prepare stores
 * the enable flag and, when it is on, schedules preInitWebView on the main thread's idle queue.
 * obtain lends the spare once and then clears the flag, so later calls create plain views; destroy
 * destroys any unlent spare and turns preparation off. The spare wraps the application context in
 * a MutableContextWrapper so it can be rebound to an activity when lent.
 */
package com.netease.epay.sdk.h5c.turbo;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.os.Looper;

import com.netease.epay.sdk.base.util.LogUtil;
import com.netease.epay.sdk.h5c.view.H5cWebView;

public class H5CWebViewCacheHolder {
    public static final String TAG = "H5CWebViewCacheHolder";
    /**
     * The spare view; null before the idle task runs, after it is lent and after destroy.
     */
    private H5cWebView reusableWebView = null;
    private static H5CWebViewCacheHolder instance;
    /**
     * Read by obtain and preInitWebView; false makes obtain create plain views and makes the idle
     * task do nothing.
     */
    private boolean enableWebViewPrepare = false;


    private H5cWebView create(MutableContextWrapper contextWrapper) {
        return new H5cWebView(contextWrapper);
    }

    public static H5CWebViewCacheHolder getInstance() {
        if (instance == null) {
            synchronized (H5CWebViewCacheHolder.class) {
                if (instance == null) {
                    instance = new H5CWebViewCacheHolder();
                }
            }
        }
        return instance;
    }

    /**
     * Creates the spare only if none exists and preparation is still on, so an idle task that runs
     * after obtain or destroy does nothing.
     */
    private void preInitWebView(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        if (reusableWebView == null && enableWebViewPrepare) {
            LogUtil.i("start create H5CWebView");
            MutableContextWrapper contextWrapper = new MutableContextWrapper(context);
            reusableWebView = create(contextWrapper);
            LogUtil.i("create H5CWebView success");
        }
    }


    /**
     * Turning the flag off also stops a still-pending idle task from creating a view; teardown
     * errors are logged, not thrown.
     */
    public void destroy() {
        try {
            LogUtil.i("destroy H5CWebViewCacheHolder");
            if (reusableWebView != null) {
                // 移除所有视图，确保释放所有资源
                reusableWebView.removeAllViews();
                reusableWebView.destroy();
                reusableWebView = null;
            }
            enableWebViewPrepare = false;
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }


    /**
     * A base context equal to the application context means the cached view is free. Lending it
     * sets the base to the caller's context, drops the holder's reference and clears the prepare
     * flag, so a lent view is never handed out again and later calls get fresh WebViews bound to
     * the given context, as does any other case.
     */
    public H5cWebView obtain(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }

        // With preparation off, the result is a new view bound directly to the caller's context,
        // without a wrapper.
        if (!enableWebViewPrepare) {
            return new H5cWebView(context);
        } else {
            // 如果没有命中缓存，就创建一个新的可复用WebView
            if (reusableWebView == null) {
                MutableContextWrapper contextWrapper = new MutableContextWrapper(context.getApplicationContext());
                reusableWebView = create(contextWrapper);
                LogUtil.i("not hit reusableWebView cache, create a new H5CWebView");
            } else {
                LogUtil.i("hit reusableWebView cache");
            }
            Context currentContext = reusableWebView.getContext();
            if (currentContext instanceof MutableContextWrapper) {
                // 如果base仍是application，说明未被占用；切换为当前的context后复用
                MutableContextWrapper contextWrapper = (MutableContextWrapper) currentContext;
                if (contextWrapper.getBaseContext() == context.getApplicationContext()) {
                    contextWrapper.setBaseContext(context);
                    H5cWebView lentWebView = reusableWebView;
                    reusableWebView = null;
                    enableWebViewPrepare = false;
                    return lentWebView;
                } else {
                    // 缓存的WebView已被占用，新建一个
                    return new H5cWebView(context);
                }
            } else {
                // 其他情况，新建一个
                return new H5cWebView(context);
            }
        }

    }

    /**
     * Called with false, it only clears the flag and schedules nothing. Called with true on any
     * thread, it registers a one-shot idle handler on the main looper that holds the application
     * context; repeated calls may queue several handlers, but preInitWebView creates at most one
     * spare.
     */
    public void prepare(Context context, boolean enableWebViewPrepare) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        this.enableWebViewPrepare = enableWebViewPrepare;

        if (enableWebViewPrepare) {
            LogUtil.i("prepare H5CWebViewCache");
            final Context myContext = context.getApplicationContext();
            if (Looper.myLooper() == Looper.getMainLooper()) {
                // 当前在主线程，采用空闲时机
                Looper.myQueue().addIdleHandler(() -> {
                    preInitWebView(myContext);
                    // 返回false，只执行一次
                    return false;
                });

            } else {
                // 非主线程，挂到主线程消息队列的空闲时机
                Looper.getMainLooper().getQueue().addIdleHandler(() -> {
                    preInitWebView(myContext);
                    return false;
                });
            }
        }
    }



}
