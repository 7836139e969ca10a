/*
 * Measures how long a fixed set of first-screen ImageViews takes to show loaded images and reports
 * the outcome as an ImageLoadResult through a callback. After start(), a main-thread Handler polls
 * the still-reachable views every CHECK_INTERVAL ms. Each view is judged by its Glide request
 * state, or by its drawable when it has no request. Polling ends when all views are loaded or the
 * timeout passes. It also ends on an interrupt: a user drag in the RecyclerView, an
 * OnBackgroundEvent from EventBus, cancel(), or every view being garbage-collected. All these
 * paths go through complete(), which marks the tracker completed and detaches the poll, the scroll
 * listener and the EventBus subscription before calling back.
 */
package com.netease.gl.service.performance.tracker

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.Request
import com.netease.gl.service.base.event.app.OnBackgroundEvent
import com.netease.gl.service.sdk.performance.IFirstScreenImageTracker
import com.netease.gl.service.sdk.performance.entity.ImageLoadResult
import com.netease.xcrash.Util
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 首屏图片加载追踪器
 *
 * 统计策略：
 * - Glide Request：完成态 + 非运行态 + 无异常
 * - Drawable兜底：非空 + 非占位色 + 尺寸>1
 * - 中断条件：页面滚动、App进后台、图片复用
 */
class FirstScreenImageTracker private constructor(
    imageViews: List<ImageView>,
    recyclerView: RecyclerView,
    timeoutMs: Long,
    onComplete: (ImageLoadResult) -> Unit
) : IFirstScreenImageTracker {

    companion object {
        private const val TAG = "FirstScreenImageTracker"

        /**
         * The poll period also sets how finely the timeout is checked.
         */
        private const val CHECK_INTERVAL = 100L // 轮询检查间隔 （毫秒）

        object InterruptReason {
            const val USER_SCROLL = "user_scroll" // 滚动中断
            const val APP_BACKGROUND = "app_background" // 后台中断
            const val CANCELLED = "cancelled" // 手动取消
            const val VIEWS_RECYCLED = "views_recycled"
        }

        /**
         * Fallback check used when no Glide Request is found. A missing drawable or a
         * ColorDrawable counts as not loaded. A BitmapDrawable must hold a live bitmap with both
         * sides above 1 px, so a 1x1 bitmap still counts as pending. Any other Drawable type
         * counts as loaded.
         */
        private fun isDrawableLoaded(imageView: ImageView): Boolean {
            val drawable = imageView.drawable ?: return false
            if (drawable is ColorDrawable) return false //过滤纯色占位图

            if (drawable is BitmapDrawable) {
                val bitmap = drawable.bitmap
                return bitmap != null && !bitmap.isRecycled && bitmap.width > 1 && bitmap.height > 1
            }
            // 其他类型视为已加载
            return true
        }

        /**
         * 判断单个ImageView是否加载完成
         * @param imageView 图片视图
         */
        fun isImageLoaded(imageView: ImageView): Boolean {
            // 方式1：Glide 加载
            val request = try {
                // Looks for a Request under Glide's custom view target tag id first, then under
                // the view's plain tag. The as? casts yield null for non-Request tags, and any
                // exception also yields null, so the drawable check runs instead.
                imageView.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) as? Request
                    ?: imageView.tag as? Request
            } catch (e: Exception) {
                null
            }

            // When a Request exists, its state alone decides the answer and the drawable is never
            // inspected.
            if (request != null) {
                val isDone = request.isComplete && !request.isRunning
                return isDone
            }

            return isDrawableLoaded(imageView)
        }

        /**
         * 创建首屏图片加载追踪器的工厂方法
         *
         * @param imageViews 首屏需要满足功能进行统计的ImageView列表
         * @param recyclerView 首屏所在的业务 RecyclerView
         * @param timeoutMs 可选 统计超时时间，默认值为 5000ms
         * @param onComplete 统计完成回调
         * @return IFirstScreenImageTracker 接口的默认实现
         */
        fun create(
            imageViews: List<ImageView>,
            recyclerView: RecyclerView,
            timeoutMs: Long = 5000,
            onComplete: (ImageLoadResult) -> Unit
        ): FirstScreenImageTracker {
            // The constructor is private, so this is the only way to build a tracker; the timeout
            // defaults to 5000 ms.
            return FirstScreenImageTracker(
                imageViews,
                recyclerView,
                timeoutMs,
                onComplete
            )
        }
    }

    private val timeoutMs = timeoutMs
    private val onComplete = onComplete
    /**
     * Held weakly, and mutable so that complete() can clear it.
     */
    private val imageViewRefs = imageViews.map { WeakReference(it) }.toMutableList()
    private val recyclerViewRef = WeakReference(recyclerView)

    /**
     * Bound to the main looper, so the checks run on the same thread as the scroll and EventBus
     * callbacks.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Captured at construction, so every elapsed value includes any delay between create() and
     * start().
     */
    private val startTime = SystemClock.elapsedRealtime()

    @Volatile
    private var isStarted = false

    @Volatile
    private var isCompleted = false


    /**
     * 开始批量统计
     */
    override fun start() {
        // A second start(), or a start() after completion, does nothing.
        if (isStarted || isCompleted) return
        isStarted = true

        // With no views, the empty result is reported at once and no listeners are attached;
        // isCompleted stays false in this path.
        if (imageViewRefs.isEmpty()) {
            Log.d(Util.d(""), Util.d(""))
            onComplete(ImageLoadResult.empty())
            return
        }

        // The first check is posted rather than run inline, so it runs after start() returns, with
        // both listeners already attached.
        Log.d(Util.d(""), "${Util.d("")}${imageViewRefs.size}${Util.d("")}")

        // 监听后台事件
        registerEventBus()

        // 监听滚动事件
        recyclerViewRef.get()?.addOnScrollListener(scrollListener)

        // 启动定时检查
        handler.post(checkRunnable)
    }

    /**
     * 取消统计
     */
    override fun cancel() {
        // Reports an interrupted result with whatever is loaded at this moment; it does nothing
        // once completed.
        completeWithInterrupt(Util.d(""))
    }

    /**
     * 滚动监听器
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Only a change to DRAGGING interrupts. A programmatic smooth scroll enters SETTLING
            // and does not interrupt.
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                completeWithInterrupt(Util.d(""))
            }
        }
    }

    /**
     * EventBus 事件处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OnBackgroundEvent) {
        // Received on the main thread, and only while registered, that is between start() and
        // complete().
        Log.d(Util.d(""), Util.d(""))
        completeWithInterrupt(Util.d(""))
    }

    /**
     * 定时检查任务
     */
    private val checkRunnable = object : Runnable {
        override fun run() {
            // Stops a run that was already queued or executing when completion happened.
            if (isCompleted) return

            // 检查所有 ImageView 是否已加载
            val activeViews = imageViewRefs.mapNotNull { it.get() }
            // Interrupts only when every weak reference has been cleared. If only some are
            // cleared, they drop out of the totals: with 4 views, 1 collected and 3 loaded, the
            // result is success with a total of 3.
            if (activeViews.isEmpty() && imageViewRefs.isNotEmpty()) {
                //ImageView已被复用（弱引用已回收）
                completeWithInterrupt(Util.d(""))
                return
            }

            val loadedCount = activeViews.count { isImageLoaded(it) }
            val allLoaded = loadedCount == activeViews.size
            val elapsed = SystemClock.elapsedRealtime() - startTime

            // Success is tested before the timeout, so with timeoutMs = 5000 a check at 5030 ms
            // that finds all views loaded still reports success. Otherwise the check repeats, so a
            // timeout's costMs can exceed timeoutMs by about one interval.
            if (allLoaded) {
                // 全部加载完成
                completeSuccess(activeViews.size, loadedCount, elapsed)
            } else if (elapsed >= timeoutMs) {
                // 超时
                completeTimeout(activeViews.size, loadedCount, elapsed)
            } else {
                // 继续检查
                handler.postDelayed(this, CHECK_INTERVAL)
            }
        }
    }

    /**
     * 完成统计
     */
    private fun complete(result: ImageLoadResult) {
        // isCompleted is set before cleanup and the callback, so any completion path entered from
        // onComplete returns early.
        if (isCompleted) return
        isCompleted = true

        // 清理资源
        handler.removeCallbacks(checkRunnable)
        recyclerViewRef.get()?.removeOnScrollListener(scrollListener)
        unregisterEventBus()
        // After this, checkRunnable and completeWithInterrupt see no views.
        imageViewRefs.clear()

        // 回调
        onComplete(result)
    }

    /**
     * 成功完成
     */
    private fun completeSuccess(
        total: Int,
        loaded: Int,
        elapsed: Long
    ) {
        val xCloseResult = Util.d("")
        val xFailureResult = Util.d("")
        val xStateResult = Util.d("")
        Log.d(
            Util.d(""),
            "$xCloseResult$loaded$xFailureResult$elapsed$xStateResult"
        )
        // failedCount is always 0 here, and totalCount covers only views still reachable at this
        // check.
        complete(
            ImageLoadResult(
                totalCount = total,
                loadedCount = loaded,
                failedCount = 0,
                isTimeout = false,
                isInterrupted = false,
                interruptReason = null,
                costMs = elapsed,
            )
        )
    }

    /**
     * 超时完成
     */
    private fun completeTimeout(
        total: Int,
        loaded: Int,
        elapsed: Long
    ) {
        val xCloseResult = Util.d("")
        val xFailureResult = Util.d("")
        Log.d(
            Util.d(""),
            "$xCloseResult$elapsed$xFailureResult$loaded/$total"
        )
        // Unloaded reachable views count as failed: with 5 views and 3 loaded at the deadline,
        // failedCount is 2.
        complete(
            ImageLoadResult(
                totalCount = total,
                loadedCount = loaded,
                failedCount = total - loaded,
                isTimeout = true,
                isInterrupted = false,
                interruptReason = null,
                costMs = elapsed,
            )
        )
    }

    /**
     * 中断完成
     */
    private fun completeWithInterrupt(reason: String) {
        if (isCompleted) return

        // Counts are taken at interrupt time from the reachable views; when all references are
        // gone, both total and loaded are 0.
        val activeViews = imageViewRefs.mapNotNull { it.get() }
        val loaded = activeViews.count { isImageLoaded(it) }
        val elapsed = SystemClock.elapsedRealtime() - startTime

        val xCloseResult = Util.d("")
        val xFailureResult = Util.d("")
        val xStateResult = Util.d("")
        Log.d(
            Util.d(""),
            "$xCloseResult$reason$xFailureResult$elapsed$xStateResult$loaded/${activeViews.size}"
        )

        complete(
            ImageLoadResult(
                totalCount = activeViews.size,
                loadedCount = loaded,
                failedCount = activeViews.size - loaded,
                isTimeout = false,
                isInterrupted = true,
                interruptReason = reason,
                costMs = elapsed
            )
        )
    }

    /**
     * 注册 EventBus
     */
    private fun registerEventBus() {
        try {
            // The isRegistered check avoids EventBus's error on double registration. Other
            // failures are logged, and tracking goes on without background interruption.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        } catch (e: Exception) {
            Log.e(Util.d(""), Util.d(""), e)
        }
    }

    /**
     * 反注册 EventBus
     */
    private fun unregisterEventBus() {
        try {
            // Guarded the same way, because complete() calls this even when registration failed.
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
        } catch (e: Exception) {
            Log.e(Util.d(""), Util.d(""), e)
        }
    }
}
