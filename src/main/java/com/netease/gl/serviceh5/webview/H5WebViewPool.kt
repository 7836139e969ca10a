/*
 * Keeps a process-wide map from url to preloaded GLWebView entries, so a page can borrow a WebView
 * that has already loaded its url. preload picks a live activity and waits until it is resumed. It
 * checks a remote switch on the IO dispatcher, builds the WebView with a listener that records
 * titles and drops failed loads, parks it hidden in the decor view and loads the url with
 * preload=1 appended. acquire detaches the view, marks the entry in use and returns the cached
 * title; destroyAndRepreload later removes that same instance and starts a fresh preload. init
 * binds the root activity used for re-preloading, whose onDestroy clears the pool.
 */
package com.netease.gl.serviceh5.webview

import android.app.Activity
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.serviceh5.callback.WebViewCallback
import com.netease.gl.serviceh5.component.Sdks
import com.netease.gl.serviceh5.jssdk.JsSdkHelper
import com.netease.gl.service.base.base.ContextProvider
import com.tencent.smtt.sdk.WebView
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pageload.PageLoadListener

/**
 * H5 WebView 进程级单例池。
 *
 * 池以 url 为 key 缓存预加载创建的实例，
 * acquire 借走后条目仍保留在池中并标记为 inUse。
 */
object H5WebViewPool {

    private const val TAG = "H5WebViewPool"

    /**
     * uaProvider is kept so destroyAndRepreload can rebuild with the same config; isInUse and
     * cachedTitle change only by storing a copy back into the map.
     */
    private data class PoolEntry(
        val webView: GLWebView,
        val url: String,
        val uaProvider: WebViewConfig,
        var isInUse: Boolean = false,
        var cachedTitle: String? = null
    )

    /**
     * Held weakly so the pool does not keep the root activity alive; it is the fallback host for
     * preload and the only host for re-preloading.
     */
    private var rootActivityRef: WeakReference<Activity>? = null
    /**
     * Remembered so a later init can detach it from the previous root activity before observing
     * the new one.
     */
    private var lifecycleObserver: DefaultLifecycleObserver? = null

    /** url → PoolEntry，可同时持有多个预加载实例 */
    private val pool = mutableMapOf<String, PoolEntry>()

    /**
     * 返回 pool 中有效的 entry；不存在或已 terminate 时返回 null，
     * 无效 entry 顺手从 pool 移除，避免复用已终止的 WebView 实例
     */
    private fun getActiveEntryOrEvict(url: String): PoolEntry? {
        val entry = pool[url] ?: return null
        // An evicted entry is only dropped from the map; it is neither detached from its parent
        // nor destroyed here.
        return if (JsSdkHelper.isInvalid(entry.webView)) {
            pool.remove(url)
            Logger.warn(TAG, "getActiveEntryOrEvict: terminated entry evicted, url=$url")
            null
        } else {
            entry
        }
    }


    /**
     * 绑定应用根 Activity，并观察其生命周期以清理池。
     */
    fun init(activity: Activity) {
        // 清理旧的生命周期观察者
        lifecycleObserver?.let { old ->
            (rootActivityRef?.get() as? LifecycleOwner)?.lifecycle?.removeObserver(old)
        }

        rootActivityRef = WeakReference(activity)
        val observer = object : DefaultLifecycleObserver {
            // After this runs, both the activity reference and the observer are gone, so preload
            // needs an explicit activity until init runs again.
            override fun onDestroy(owner: LifecycleOwner) {
                destroyAllEntries()
            }
        }
        lifecycleObserver = observer
        val lifecycle = (activity as? LifecycleOwner)?.lifecycle
        if (lifecycle != null) {
            lifecycle.addObserver(observer)
        } else {
            Logger.warn(TAG, "init: activity is not a LifecycleOwner, lifecycle not observed")
        }

        Logger.info(TAG, "init: root activity=${activity.javaClass.simpleName}")
    }

    /**
     * The listener sees page events before the caller's callback; url is the pool key captured at
     * creation, independent of the url the page reports.
     */
    private fun createCallbackInstance(url: String, external: WebViewCallback?): PageLoadListener {
        return object : PageLoadListener() {
            override fun onPageFinished(isError: Boolean, finishedUrl: String?) {
                // 加载出错时销毁池中该条目，避免 acquire 拿到损坏的 WebView
                if (isError && pool[url]?.isInUse != true) {
                    Logger.warn(TAG, "onPageFinished: error detected, destroying entry, url=$url")
                    // The entry is destroyed only while it is not borrowed by a page.
                    destroyEntry(url)
                }
                // The external callback is notified whether or not the entry was destroyed.
                external?.onPageFinished(isError, finishedUrl)
            }

            override fun onPageStarted(view: WebView?, startedUrl: String?) { external?.onPageStarted(view, startedUrl) }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                // The title is stored only while the entry still exists, so acquire can hand it
                // over together with the WebView.
                val metadata = pool[url]
                if (metadata != null) {
                    pool[url] = metadata.copy(cachedTitle = title)
                }
                external?.onReceivedTitle(view, title)
            }
        }
    }

    /**
     * 预加载页面。
     * 通过 PageLoadCallback 回调通知加载结果。
     */
    fun preload(
        activity: Activity? = null,
        url: String,
        callback: WebViewCallback? = null,
        uaProvider: WebViewConfig = WebViewPresets.Default
    ) {
        // Example: if the passed activity is finishing, the root activity from init is used; if
        // that is also gone or init was never called, nothing is preloaded.
        val targetActivity = activity?.takeIf { !it.isFinishing && !it.isDestroyed }
            ?: rootActivityRef?.get()?.takeIf { !it.isFinishing && !it.isDestroyed }
            ?: run {
                Logger.warn(TAG, "preload: no available activity, skip url=$url")
                return
            }

        // Early exit before any coroutine is launched; it also evicts an invalid entry so the url
        // can be preloaded again.
        if (getActiveEntryOrEvict(url) != null) {
            Logger.info(TAG, "preload: already in pool, skip: $url")
            return
        }

        // A non-LifecycleOwner activity gets no preload at all; the block runs only once the
        // activity is resumed, and the pool is checked again because another call may have filled
        // it meanwhile.
        val lifecycleOwner = targetActivity as? LifecycleOwner
        lifecycleOwner?.lifecycleScope?.launchWhenResumed {
            if (getActiveEntryOrEvict(url) != null) {
                Logger.info(TAG, "preload: already in pool, skip: $url")
                return@launchWhenResumed
            }

            // 预加载开关：默认不预加载，远端配置 305 = "1" 才开启
            val enabled = withContext(Dispatchers.IO) {
                Sdks.serviceConfigSdk.configManager().getConfigEntity(ContextProvider.globalContext, 305)?.value == "1"
            }
            if (!enabled) {
                Logger.info(TAG, "preload: disabled by remote config, skip url=$url")
                pool.remove(url)
                return@launchWhenResumed
            }

            // 异步检查期间池可能已被填充，重新检查避免重复创建
            if (getActiveEntryOrEvict(url) != null) {
                Logger.info(TAG, "preload: already in pool after IO, skip: $url")
                return@launchWhenResumed
            }

            val preloadListener = createCallbackInstance(url, callback)
            val webView = GLWebViewFactory.buildWebView(
                targetActivity,
                null,
                url,
                preloadListener,
                uaProvider
            )

            // Stored before loading starts so the listener's title and finish events can find the
            // entry by url.
            pool[url] = PoolEntry(webView = webView!!, url = url, uaProvider = uaProvider)

            // 渲染进程退出时，清理池中对应条目并注销 handler，避免后续 acquire 拿到死实例
            webView.setRenderProcessGoneListener { gone ->
                val entry = pool[url]
                // The identity check ignores a renderer exit from a WebView whose entry was
                // already replaced by a newer preload for the same url.
                if (entry != null && entry.webView === gone) {
                    pool.remove(url)
                    try {
                        entry.webView.registerHandlerHelper?.unRegisterHandlers()
                    } catch (e: RuntimeException) {
                        Logger.error(TAG, "preload: unregister handlers after renderer exit failed", e)
                    }
                    Logger.warn(TAG, "preload: renderer-gone entry evicted, url=$url")
                }
            }

            val finalUrl = appendPreloadParamToUrl(url)
            // Attached hidden, at index 0 and with zero size, which puts the WebView in the
            // activity's view tree without showing it.
            attachToDecorView(targetActivity, webView)

            // Posted to the WebView's message queue, so loading runs on a later turn of the main
            // thread, after this block returns.
            webView.post { webView.loadUrl(finalUrl) }
        }
        Logger.info(TAG, "preload started: $url")
    }

    /**
     * 从池中取出预加载好的实例。
     *
     * 注意：池以 url 为 key，acquire 必须用原始 url（无 preload=1 后缀），
     * 与 preload 时的 key 一致。
     *
     * @return 池中实例 + 缓存标题，未命中或已被借出返回 null
     */
    fun acquire(url: String): AcquireResult? {
        // An in-use entry stays in the map, so a second acquire for the same url returns null
        // until destroyAndRepreload or destroyEntry removes it.
        val entry = getActiveEntryOrEvict(url) ?: return null

        if (entry.isInUse) {
            Logger.info(TAG, "acquire: skip, inUse=true, url=$url")
            return null
        }

        (entry.webView.parent as? ViewGroup)?.removeView(entry.webView)
        // Clears the GONE set during preload; the removal above frees the view for the caller's
        // own layout.
        entry.webView.visibility = View.VISIBLE
        pool[url] = entry.copy(isInUse = true)

        Logger.info(TAG, "acquire: success, url=$url, title=${entry.cachedTitle}")
        return AcquireResult(entry.webView, entry.cachedTitle)
    }

    data class AcquireResult(
        val webView: GLWebView,
        val cachedTitle: String?
    )

    /**
     * 页面关闭时清理池中条目并触发重新预加载。
     *
     * [expectedWebView] 保护竞态：若 pool 中该 url 已被新的预加载替换，跳过移除与重新预加载。
     */
    fun destroyAndRepreload(url: String, expectedWebView: GLWebView) {
        val current = pool[url] ?: return
        /**
         * Example: page A borrowed W1, then the entry was evicted and a new preload stored W2;
         * closing A passes W1, which no longer matches, so W2 stays.
         */
        if (current.webView !== expectedWebView) {
            Logger.warn(TAG, "destroyAndRepreload: entry changed, skip removing replacement, url=$url")
            return
        }
        /**
         * The borrowed WebView is not destroyed here; only its map entry goes.
         */
        pool.remove(url)
        val uaProvider = current.uaProvider
        val hostActivity = rootActivityRef?.get()
        Logger.info(TAG, "destroyAndRepreload: removed pool entry for url=$url")
        if (hostActivity != null && !hostActivity.isFinishing && !hostActivity.isDestroyed) {
            // The fresh preload reuses the stored uaProvider but passes no callback, so no
            // external listener sees its events.
            preload(activity = hostActivity, url = url, uaProvider = uaProvider)
            Logger.info(TAG, "destroyAndRepreload: re-preload triggered for url=$url")
        } else {
            Logger.warn(TAG, "destroyAndRepreload: root activity unavailable, skip re-preload for url=$url")
        }
    }

    /** 从池中移除条目，并按需销毁其 WebView */
    fun destroyEntry(url: String, destroyWebView: Boolean = true) {
        // Removal comes first, so the entry leaves the map even if detaching or destroying throws.
        val entry = pool.remove(url) ?: return
        try {
            (entry.webView.parent as? ViewGroup)?.removeView(entry.webView)
            if (destroyWebView) {
                JsSdkHelper.destroyWebView(entry.webView)
            }
            Logger.info(TAG, "destroyEntry: url=$url, destroyWebView=$destroyWebView")
        } catch (e: Exception) {
            Logger.error(TAG, "destroyEntry: failed, url=$url", e)
        }
    }

    /** 清理全部缓存的 WebView 实例 */
    private fun destroyAllEntries() {
        // Keys are copied first because destroyEntry removes from the map during the loop.
        val urls = pool.keys.toList()
        urls.forEach { destroyEntry(it) }
        pool.clear()
        // With the reference cleared, destroyAndRepreload skips re-preloading until init is called
        // again.
        rootActivityRef = null
        lifecycleObserver = null
        Logger.info(TAG, "destroyAll: pool cleared, ${urls.size} entries destroyed")
    }


    private fun attachToDecorView(activity: Activity, webView: GLWebView) {
        // Returns silently when the activity has no window or the view already has a parent.
        val decorView = activity.window?.decorView as? ViewGroup ?: return
        if (webView.parent != null) return

        webView.visibility = View.GONE
        decorView.addView(webView, 0, ViewGroup.LayoutParams(0, 0))
        Logger.info(TAG, "attachToDecor: attached to ${activity.javaClass.simpleName}")
    }

    /**
     * 拼接 preload=1 参数，失败时返回原始 url
     */
    private fun appendPreloadParamToUrl(url: String): String {
        // Example: a?x=1 becomes a?x=1&preload=1; appendQueryParameter adds a value and does not
        // replace an existing preload parameter.
        return try {
            val uri = Uri.parse(url)
            uri.buildUpon()
                .appendQueryParameter("preload", "1")
                .build()
                .toString()
        } catch (e: Exception) {
            Logger.warn(TAG, "appendPreloadParam: failed to append param, use original url", e)
            url
        }
    }
}
