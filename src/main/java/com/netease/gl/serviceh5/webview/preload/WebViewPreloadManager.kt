/*
 * Preloads H5 pages one at a time through one shared manager. Each request is queued, and
 * processNextUrl drains the queue: it takes a WebView from GLWebViewCache, loads the URL hidden
 * with JavaScript off, then after a fixed delay on the main thread records the URL, reports
 * success and moves on. isPreloading keeps a single chain of delayed steps running, and URLs
 * already recorded are answered at once with code 200. The Activity is held only weakly. Once it
 * is finishing or destroyed, clearPreloadQueue drops pending tasks, cancels pending handler work
 * and resets the state.
 */
package com.netease.gl.serviceh5.webview.preload

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.serviceh5.jssdk.X5WebUtils
import com.netease.gl.serviceh5.jssdk.bean.Result
import com.netease.gl.serviceh5.webview.GLWebViewCache
import com.netease.gl.serviceh5.webview.GlWebViewBase
import com.netease.gl.serviceh5.webview.IWebViewUaProvider
import com.netease.jsbridge.CallBackFunction
import com.netease.xcrash.Util
import java.lang.ref.WeakReference
import java.util.LinkedHashSet
import java.util.LinkedList
import java.util.Queue

/**
 * WebView预加载管理器（单例模式）
 * 用于管理H5页面的预加载功能，支持多个URL的顺序预加载
 */
class WebViewPreloadManager private constructor() {

    companion object {
        private const val TAG = "WebViewPreloadManager"
        /**
         * Each page gets this fixed time before it counts as loaded; no page-load event is
         * awaited.
         */
        private const val AUTO_CLOSE_DELAY = 5000L // 自动关闭延迟时间（毫秒）

        @Volatile
        private var instance: WebViewPreloadManager? = null

        @JvmStatic
        fun getInstance(): WebViewPreloadManager {
            // The @Volatile field lets the second check inside the lock see an instance created by
            // another thread, so only one manager is ever built.
            return instance ?: synchronized(this) {
                instance ?: WebViewPreloadManager().also { instance = it }
            }
        }
    }

    // 预加载队列
    private val preloadTaskQueue: Queue<PreloadTask> = LinkedList()

    // 当前是否正在预加载
    private var isPreloading = false

    // 主线程Handler，用于延迟处理
    private val preloadHandler: Handler = Handler(Looper.getMainLooper())

    // 当前预加载的WebView
    private var currentPreloadWebView: GlWebViewBase? = null

    // 当前预加载页面的Activity
    private var preloadActivityRef: WeakReference<Activity>? = null

    // 已经加载完成的URL集合（访问时加锁）
    private val loadedUrlSet: MutableSet<String> = LinkedHashSet()

    /**
     * 预加载任务数据类
     */
    data class PreloadTask(
        val url: String,
        val callback: CallBackFunction?
    )

    /**
     * 预加载H5页面
     * @param activity 目标页面的Activity
     * @param url H5页面的完整URL
     * @param cb 回调函数
     */
    fun preloadWebViewPage(activity: Activity?, url: String?, cb: CallBackFunction?) {
        LogUtil.w(Util.d(""),  Util.d("") + url)

        // A null Activity or a null or empty URL is answered with 40001. Nothing is queued and the
        // existing queue is left alone.
        if (activity == null || TextUtils.isEmpty(url)) {
            LogUtil.w(Util.d(""),  Util.d(""))
            cb?.onCallBack(X5WebUtils.result2String(
                    Result(40001, Util.d(""), ""), object : TypeToken<Result<String>>() {}))
            return
        }

        // 检查URL是否已经被加载过
        if (isUrlLoaded(url)) {
            // This check runs before the Activity state check, so a recorded URL is answered with
            // 200 even for a finishing Activity.
            LogUtil.w(Util.d(""),  Util.d("") + url)
            cb?.onCallBack(X5WebUtils.result2String(
                    Result(200, Util.d(""), ""), object : TypeToken<Result<String>>() {}))
            return
        }

        // 检查Activity当前状态
        if (activity.isFinishing || activity.isDestroyed) {
            LogUtil.w(Util.d(""),  Util.d(""))
            cb?.onCallBack(X5WebUtils.result2String(
                    Result(40001, Util.d(""), ""), object : TypeToken<Result<String>>() {}))
            // A finishing Activity also discards tasks queued by earlier calls and cancels the
            // step in flight. Those tasks' callbacks are never invoked.
            clearPreloadQueue()
            return
        }

        // 更新Activity引用
        preloadActivityRef = WeakReference(activity)

        // 将任务加入队列（加锁）
        synchronized(preloadTaskQueue) {
            // The Activity reference was just replaced, so every queued task loads against the
            // most recent caller's Activity. A URL queued twice before its first load finishes is
            // loaded twice, because only finished loads are recorded.
            preloadTaskQueue.offer(PreloadTask(url!!, cb))
            LogUtil.i(Util.d(""),  Util.d("") + url + Util.d("") + preloadTaskQueue.size)
        }

        // 如果没有正在预加载，立即开始处理
        if (!isPreloading) {
            // While a chain is running, the new task waits and is picked up by the processNextUrl
            // call at the end of the current delayed step.
            processNextUrl()
        }
    }

    /**
     * 处理队列中的下一个URL
     */
    private fun processNextUrl() {
        // 从队列中取出任务（加锁）
        val task = synchronized(preloadTaskQueue) {
            // poll returns null on an empty queue, and the run block then ends the chain by
            // clearing isPreloading.
            preloadTaskQueue.poll()
        } ?: run {
            LogUtil.i(Util.d(""),  Util.d(""))
            isPreloading = false
            return
        }

        val nextUrl = task.url
        // Every use of the callback is null-safe, so a task without one runs silently.
        val callback = task.callback

        LogUtil.i(Util.d(""),  Util.d("") + nextUrl)

        // 检查Activity是否仍然有效
        val activity = preloadActivityRef?.get()
        // This checks the Activity stored by the latest enqueue. On failure only this task gets
        // 40001, and the rest are dropped without callbacks.
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            LogUtil.w(Util.d(""),  Util.d(""))
            // 通知回调失败
            callback?.onCallBack(X5WebUtils.result2String(
                    Result(40001, Util.d(""), ""), object : TypeToken<Result<String>>() {}))
            // 清空剩余队列
            clearPreloadQueue()
            return
        }

        // The flag is set before loading, so calls made during the delay only enqueue.
        isPreloading = true
        LogUtil.i(Util.d(""),  Util.d("") + nextUrl)

        try {
            // 构造UA提供者
            val firstUa = Util.d("")
            // Both values are captured as fixed strings by the lambdas handed to
            // IWebViewUaProvider.
            val secondUa = Util.d("")
            // 从WebViewCache中获取WebView
            val webView = GLWebViewCache.provideWebView(activity, null, null, null,
                    IWebViewUaProvider({ firstUa }, { secondUa }, null))

            // 配置WebView
            webView?.apply {
                settings?.javaScriptEnabled = false // 预加载时先关闭JS
                visibility = View.GONE // 设置为不可见
                loadUrl(nextUrl)
            }

            // 延迟关闭，给WebView加载时间
            preloadHandler.postDelayed({
                // 检查Activity是否仍然有效
                val currentActivity = preloadActivityRef?.get()
                // If the Activity is gone when the delay ends, the URL is not recorded, this
                // task's callback is not called and the queue is cleared.
                if (currentActivity == null || currentActivity.isFinishing || currentActivity.isDestroyed) {
                    LogUtil.w(Util.d(""),  Util.d(""))
                    clearPreloadQueue()
                    return@postDelayed
                }

                LogUtil.i(Util.d(""),  Util.d("") + nextUrl)
                // 将URL添加到已加载集合中
                synchronized(loadedUrlSet) {
                    // The URL is recorded before the callback fires, so a caller that requests it
                    // again from inside the callback gets 200 at once.
                    loadedUrlSet.add(nextUrl)
                    LogUtil.i(Util.d(""),  Util.d("") + nextUrl + Util.d("") + loadedUrlSet.size)
                }

                // 销毁当前WebView，准备处理下一个
                destroyCurrentWebView()

                // 通知回调成功
                callback?.onCallBack(X5WebUtils.result2String(
                        Result.SUCCESS(), object : TypeToken<Result<String>>() {}))

                // 继续处理队列中的下一个URL
                processNextUrl()
            }, AUTO_CLOSE_DELAY)

        } catch (e: Exception) {
            // An exception from obtaining or configuring the WebView fails only this task, with
            // the exception message appended to the 40001 result.
            LogUtil.e(Util.d(""),  Util.d("") + nextUrl, e)

            // 通知回调失败
            callback?.onCallBack(X5WebUtils.result2String(
                    Result(40001, Util.d("") + e.message, ""),
                    object : TypeToken<Result<String>>() {}
            ))

            // 继续处理下一个
            isPreloading = false
            // The next task starts synchronously here, so a run of failing tasks is worked through
            // by recursion, one stack frame per task.
            processNextUrl()
        }
    }

    /**
     * 销毁当前预加载的WebView
     */
    private fun destroyCurrentWebView() {
        // This acts on the currentPreloadWebView field and does nothing when it is null.
        currentPreloadWebView?.let { webView ->
            try {
                LogUtil.i(Util.d(""),  Util.d(""))
                // 销毁WebView
                X5WebUtils.destroyWebView(webView)

                // 从父容器中移除
                webView.parent?.let { parent ->
                    if (parent is ViewGroup) {
                        parent.removeView(webView)
                        LogUtil.i(Util.d(""),  Util.d(""))
                    }
                }

                LogUtil.w(Util.d(""),  Util.d(""))
            } catch (e: Exception) {
                LogUtil.e(Util.d(""),  Util.d(""), e)
            } finally {
                // The field is cleared even when destroy or removal throws, so the same view is
                // not handled twice.
                currentPreloadWebView = null
            }
        }
    }

    /**
     * 清空预加载队列
     */
    private fun clearPreloadQueue() {
        LogUtil.i(Util.d(""),  Util.d(""))

        // 清空队列（加锁）
        val clearedCount = synchronized(preloadTaskQueue) {
            // The size is read under the same lock as the clear, so the logged count matches the
            // tasks removed.
            val size = preloadTaskQueue.size
            preloadTaskQueue.clear()
            size
        }
        if (clearedCount > 0) {
            LogUtil.i(Util.d(""), Util.d("") + clearedCount + Util.d(""))
        }

        // 取消所有待执行的Handler任务
        preloadHandler.removeCallbacksAndMessages(null)

        // 销毁当前WebView
        destroyCurrentWebView()

        // After this reset, the next preloadWebViewPage call starts a new chain and must supply a
        // live Activity.
        isPreloading = false
        preloadActivityRef = null
    }

    /**
     * 清空已加载的URL集合
     * 可用于重置预加载状态
     */
    fun clearLoadedUrls() {
        // Only the record is cleared; queued or running tasks are unaffected, and each URL is
        // loaded again on its next request.
        synchronized(loadedUrlSet) {
            val count = loadedUrlSet.size
            loadedUrlSet.clear()
            LogUtil.i(Util.d(""),  Util.d("") + count + Util.d(""))
        }
    }

    /**
     * 检查URL是否已经被加载过
     * @param url 要检查的URL
     * @return 如果URL已被加载过返回true，否则返回false
     */
    fun isUrlLoaded(url: String?): Boolean {
        // A null or empty URL never counts as loaded.
        if (url.isNullOrEmpty()) {
            return false
        }
        synchronized(loadedUrlSet) {
            return loadedUrlSet.contains(url)
        }
    }
}
