/*
 * Times one page render and reports it once as a tracked event. The record methods store the
 * current elapsedRealtime under an event key in eventsMap. The setters store settings, image
 * results, extra attributes and the success state, and most of them return this so calls can be
 * chained. submit() runs once: buildMetrics turns the stored timestamps into per-phase costs
 * through calculateCost, the bean plus the extras goes to the event tracker, a summary is logged,
 * and the trace removes itself from PageRenderTracker. Record and set values before submit(),
 * because later changes are never reported.
 */
package com.netease.gl.service.performance.tracker

import android.os.SystemClock
import android.util.Log
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.service.performance.component.Sdks
import com.netease.gl.service.sdk.performance.IPageRenderTrace
import com.netease.gl.service.sdk.performance.entity.PageRenderMetricsBean
import com.netease.xcrash.Util
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

/**
 * pageId is the key the trace uses to remove itself from PageRenderTracker after submit; pageName
 * appears in every log line.
 */
internal class PageRenderTraceImpl(
    private val pageId: String,
    private val pageName: String
) : IPageRenderTrace {

    companion object {
        /**
         * Null unless assigned elsewhere. Most methods pass it to PatchProxy.proxy first and
         * return early when the result reports isSupported.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        private const val TAG = "PageRenderTrace"

        // 事件名
        const val EVENT_INIT_START = "init_start"
        const val EVENT_INIT_END = "init_end"
        const val EVENT_NETWORK_START = "network_start"
        const val EVENT_NETWORK_END = "network_end"
        const val EVENT_DATA_PROCESS_START = "data_process_start"
        const val EVENT_DATA_PROCESS_END = "data_process_end"
        const val EVENT_RENDER_START = "render_start"
        const val EVENT_RENDER_END = "render_end"
        const val EVENT_IMAGE_TRACK_START = "image_track_start"
        const val EVENT_IMAGE_LOAD_END = "image_load_end"

        // 埋点事件ID
        const val EVENT_ID = "page_render_performance"
    }

    // ===== 时间点记录 =====
    private val eventsMap = LinkedHashMap<String, Long>()
    /**
     * Captured when the trace is built and used only for the offsets that recordEvent logs. Costs
     * come from eventsMap, so the reported total starts at the init-start event, not here.
     */
    private val traceStartTime = SystemClock.elapsedRealtime()

    // ===== 基础信息 =====
    private val traceId: String = UUID.randomUUID().toString()
    /**
     * Merged into the tracked map after the bean's own fields, so a key that matches a bean field
     * replaces that value.
     */
    private val extraAttributes = HashMap<String, String>()


    // ===== Builder 设置 =====
    private var isSuccess: Boolean = true
    /**
     * Set only by markFailed. markSuccess resets isSuccess but leaves this text as it was.
     */
    private var failReason: String = ""
    private var pageType: String = Util.d("")
    private var traceMode: String = ""
    private var networkType: String = ""
    private var logPageId: String = ""

    // ===== 图片信息 =====
    private var imageCount: Int = 0
    private var imageLoaded: Int = 0
    private var imageTimeout: Boolean = false
    private var imageInterrupted: Boolean = false
    private var imageInterruptReason: String? = null
    private var imageLoadCost: Long = 0

    // ===== 数据信息 =====
    private var dataCount: Int = 0

    // ===== 状态控制 =====
    private val isSubmitted = AtomicBoolean(false)

    /**
     * A random UUID made once per instance, so it stays the same for the life of the trace.
     */
    override fun getTraceId(): String = traceId

    // ==================== 时间点记录 ====================

    override fun recordInitStart() {
        // Each record method runs the redirect check and, when it is not supported, stamps the
        // current time under its event key.
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 94487,
                emptyArray<Class<*>>(), Void.TYPE).isSupported) return
        // If this is called twice, the second timestamp replaces the first one.
        recordEvent(Util.d(""))
    }

    override fun recordInitEnd() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 94488,
                emptyArray<Class<*>>(), Void.TYPE).isSupported) return
        recordEvent(Util.d(""))
    }

    override fun recordNetworkStart() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 94489,
                emptyArray<Class<*>>(), Void.TYPE).isSupported) return
        recordEvent(Util.d(""))
    }

    override fun recordNetworkEnd() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 94490,
                emptyArray<Class<*>>(), Void.TYPE).isSupported) return
        // Network end minus network start gives networkCost in buildMetrics, and network start
        // also ends the preload wait.
        recordEvent(Util.d(""))
    }

    override fun recordDataProcessStart() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 94491,
                emptyArray<Class<*>>(), Void.TYPE).isSupported) return
        recordEvent(Util.d(""))
    }

    override fun recordDataProcessEnd() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 94492,
                emptyArray<Class<*>>(), Void.TYPE).isSupported) return
        // Data process end starts the render-prepare gap, which runs up to render start.
        recordEvent(Util.d(""))
    }

    override fun recordRenderStart() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 94493,
                emptyArray<Class<*>>(), Void.TYPE).isSupported) return
        recordEvent(Util.d(""))
    }

    override fun recordRenderEnd() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 94494,
                emptyArray<Class<*>>(), Void.TYPE).isSupported) return
        // Without an image end event, render end is where rawTotalCost stops.
        recordEvent(Util.d(""))
    }

    override fun recordImageTrackStart() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 94495,
                emptyArray<Class<*>>(), Void.TYPE).isSupported) return
        recordEvent(Util.d(""))
    }

    override fun recordImageLoadEnd() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 94496,
                emptyArray<Class<*>>(), Void.TYPE).isSupported) return
        // Only counts toward imageLoadCost and the total when imageCount from setImageLoadResult
        // is above zero.
        recordEvent(Util.d(""))
    }

    private fun recordEvent(eventName: String) {
        if (PatchProxy.proxy(arrayOf<Any>(eventName), this, changeQuickRedirect, false, 94486,
                arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported
        ) {
            return
        }
        // elapsedRealtime is monotonic and keeps counting during deep sleep, so changes to the
        // wall clock do not change the costs.
        val currentTime = SystemClock.elapsedRealtime()
        // LinkedHashMap keeps an overwritten key in its first position, and only the stored time
        // changes.
        eventsMap[eventName] = currentTime
        // For example, a trace built at 1000 with the event at 1250 logs 250.
        val cost = currentTime - traceStartTime
        Log.d(Util.d(""), "[" + pageName + Util.d("") + eventName + Util.d("") + cost + Util.d(""))
    }

    // ==================== 配置方法 ====================

    override fun setTraceMode(traceMode: String): IPageRenderTrace {
        val result = PatchProxy.proxy(arrayOf<Any>(traceMode), this, changeQuickRedirect, false, 94502,
            arrayOf<Class<*>>(String::class.java), IPageRenderTrace::class.java)
        // When the redirect handles the call, its own IPageRenderTrace is returned and traceMode
        // stays unchanged.
        if (result.isSupported) return result.result as IPageRenderTrace
        this.traceMode = traceMode
        return this
    }


    override fun setPageType(type: String): IPageRenderTrace {
        val result = PatchProxy.proxy(arrayOf<Any>(type), this, changeQuickRedirect, false, 94499,
            arrayOf<Class<*>>(String::class.java), IPageRenderTrace::class.java)
        if (result.isSupported) return result.result as IPageRenderTrace
        this.pageType = type
        return this
    }

    override fun setNetworkType(networkType: String): IPageRenderTrace {
        val result = PatchProxy.proxy(arrayOf<Any>(networkType), this, changeQuickRedirect, false, 94500,
            arrayOf<Class<*>>(String::class.java), IPageRenderTrace::class.java)
        if (result.isSupported) return result.result as IPageRenderTrace
        this.networkType = networkType
        return this
    }

    override fun setLogPageId(logPageId: String): IPageRenderTrace {
        val result = PatchProxy.proxy(arrayOf<Any>(logPageId), this, changeQuickRedirect, false, 94501,
            arrayOf<Class<*>>(String::class.java), IPageRenderTrace::class.java)
        if (result.isSupported) return result.result as IPageRenderTrace
        this.logPageId = logPageId
        return this
    }

    /**
     * Has no redirect check. It replaces all image fields at once, so calling it again overwrites
     * the earlier result.
     */
    override fun setImageLoadResult(
        imageCount: Int,
        imageLoaded: Int,
        isTimeout: Boolean,
        isInterrupted: Boolean,
        interruptReason: String?,
        imageLoadCost: Long
    ): IPageRenderTrace {
        this.imageCount = imageCount
        this.imageLoaded = imageLoaded
        this.imageTimeout = isTimeout
        this.imageInterrupted = isInterrupted
        this.imageInterruptReason = interruptReason
        this.imageLoadCost = imageLoadCost
        return this
    }

    /**
     * Has no redirect check. It is copied into the bean constructor when buildMetrics runs.
     */
    override fun setDataCount(count: Int): IPageRenderTrace {
        this.dataCount = count
        return this
    }

    /**
     * Has no redirect check. It only turns the flag back on, and any earlier failReason is kept.
     */
    override fun markSuccess() {
        this.isSuccess = true
    }

    override fun markFailed(reason: String) {
        if (PatchProxy.proxy(arrayOf<Any>(reason), this, changeQuickRedirect, false, 94497,
                arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported
        ) {
            return
        }
        // The last markFailed call wins, and a later markSuccess turns isSuccess back on.
        this.isSuccess = false
        this.failReason = reason
    }

    override fun putExtra(key: String, value: String): IPageRenderTrace {
        val result = PatchProxy.proxy(arrayOf<Any>(key, value), this, changeQuickRedirect, false, 94498,
            arrayOf<Class<*>>(String::class.java, String::class.java), IPageRenderTrace::class.java)
        if (result.isSupported) {
            return result.result as IPageRenderTrace
        }
        // A duplicate key replaces the earlier value.
        this.extraAttributes[key] = value
        return this
    }

    // ==================== 提交 ====================

    override fun submit() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 94503,
                emptyArray<Class<*>>(), Void.TYPE).isSupported) return
        // 防止重复提交
        if (!isSubmitted.compareAndSet(false, true)) {
            // compareAndSet lets only the first caller across threads go on. Each later call logs
            // a warning and returns without tracking.
            Log.w(Util.d(""), "[" + pageName + Util.d(""))
            return
        }

        // Built once at this point, so events recorded after submit are never reported.
        val dto = buildMetrics()

        // 埋点
        val data = dto.toMap().toMutableMap()
        extraAttributes.forEach { (k, v) -> data[k] = v }
        // The tracker receives the bean's map with the extras laid over it.
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), data)

        // 日志
        val traceModeInfo = Util.d("") + traceMode
        val totalCostInfo = Util.d("") + dto.totalCost
        val costInfo = Util.d("") + dto.initCost +
                Util.d("") + dto.networkCost +
                Util.d("") + dto.dataProcessCost +
                Util.d("") + dto.renderCost
        // The wait part is added only when the preload wait is positive, and the image part only
        // when imageCount is above zero.
        val waitInfo = if (dto.preloadWaitCost > 0) Util.d("") + dto.preloadWaitCost else ""
        val imageInfo = if (dto.imageCount > 0) {
            Util.d("") + dto.imageLoadCost +
                    "(" + dto.imageLoaded + "/" + dto.imageCount + ")"
        } else ""

        // After this summary log the trace removes itself from PageRenderTracker by pageId, but
        // calls on this object still change its fields.
        Log.d(Util.d(""), "[$pageName$traceModeInfo$totalCostInfo$costInfo$waitInfo$imageInfo)")

        // 清理
        PageRenderTracker.removeTrace(pageId)
    }

    // ==================== 内部方法 ====================

    private fun buildMetrics(): PageRenderMetricsBean {
        val result = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 94504,
            emptyArray<Class<*>>(), PageRenderMetricsBean::class.java)
        if (result.isSupported) {
            return result.result as PageRenderMetricsBean
        }
        // Settings, identity and success state come straight from fields. Timestamps and costs are
        // filled in below.
        val dto = PageRenderMetricsBean(
            pageId = pageId,
            pageName = pageName,
            pageType = pageType,
            traceMode = traceMode,
            traceId = traceId,
            isSuccess = isSuccess,
            failReason = failReason,
            logPageId = logPageId,
            dataCount = dataCount,
            networkType = networkType
        )

        // 填充时间点
        val initStartEvent = Util.d("")
        // A missing event gives a timestamp of 0 in the bean.
        dto.initStartTime = eventsMap[initStartEvent] ?: 0L
        val initEndEvent = Util.d("")
        dto.initEndTime = eventsMap[initEndEvent] ?: 0L
        val networkStartEvent = Util.d("")
        dto.networkStartTime = eventsMap[networkStartEvent] ?: 0L
        val networkEndEvent = Util.d("")
        dto.networkEndTime = eventsMap[networkEndEvent] ?: 0L
        val dataProcessStartEvent = Util.d("")
        dto.dataProcessStartTime = eventsMap[dataProcessStartEvent] ?: 0L
        val dataProcessEndEvent = Util.d("")
        dto.dataProcessEndTime = eventsMap[dataProcessEndEvent] ?: 0L
        val renderStartEvent = Util.d("")
        dto.renderStartTime = eventsMap[renderStartEvent] ?: 0L
        val renderEndEvent = Util.d("")
        dto.renderEndTime = eventsMap[renderEndEvent] ?: 0L
        val imageTrackStartEvent = Util.d("")
        dto.imageTrackStartTime = eventsMap[imageTrackStartEvent] ?: 0L
        val imageLoadEndEvent = Util.d("")
        dto.imageLoadEndTime = eventsMap[imageLoadEndEvent] ?: 0L

        // 初始化：开始→结束
        dto.initCost = calculateCost(initStartEvent, initEndEvent)

        // 预加载等待：初始化结束→网络开始
        dto.preloadWaitCost = calculateCost(initEndEvent, networkStartEvent)

        // 网络：开始→结束
        dto.networkCost = calculateCost(networkStartEvent, networkEndEvent)

        // 数据处理：开始→结束
        dto.dataProcessCost = calculateCost(dataProcessStartEvent, dataProcessEndEvent)

        // 渲染准备：数据处理结束→渲染开始
        dto.renderPrepareCost = calculateCost(dataProcessEndEvent, renderStartEvent)

        // 渲染：开始→结束
        dto.renderCost = calculateCost(renderStartEvent, renderEndEvent)

        // ===== 第七段：图片埋点准备 =====
        // 渲染 → 图片开始：衔接处理
        if (imageCount > 0) {
            // When imageCount is 0 this image gap and the image load cost below are not set here.
            dto.imageTrackPrepareCost = calculateCost(renderEndEvent, imageTrackStartEvent)
        }

        // ===== 第八段：图片加载 =====
        // 图片开始 → 结束：核心计算
        if (imageCount > 0) {
            // This is computed from the recorded events. If the image end event is missing,
            // calculateCost gives 0.
            dto.imageLoadCost = calculateCost(imageTrackStartEvent, imageLoadEndEvent)
        }

        // 整体耗时：初始化开始 → 图片加载结束（有图片且已记录时，否则 → 渲染结束）
        dto.rawTotalCost = calculateCost(initStartEvent,
            if (imageCount > 0 && eventsMap.containsKey(imageLoadEndEvent)) imageLoadEndEvent else renderEndEvent)
        // 兜底方案：如果整体耗时为 0，尝试从初始化开始时间与所有事件的最大时间戳计算
        if (dto.rawTotalCost == 0L && eventsMap.isNotEmpty()) {
            // rawTotalCost above ends at image end when imageCount > 0 and that event exists,
            // otherwise at render end. The fallback runs when that gives 0: with init start at
            // 1000 and the latest event at 1800, rawTotalCost becomes 800. With no init start,
            // minTime is 0 and the total stays 0.
            val minTime = eventsMap[initStartEvent] ?: 0L
            val maxTime = eventsMap.values.maxOrNull() ?: 0L
            if (minTime > 0L && maxTime > minTime) {
                dto.rawTotalCost = maxTime - minTime
            }
        }

        // 净耗时 = 整体 - 预加载等待
        dto.totalCost = if (dto.rawTotalCost > dto.preloadWaitCost) {
            // The preload wait is taken out of the total: raw 1200 with a wait of 300 gives 900.
            // When the wait is at least the raw value, as with raw 200 and wait 300, raw is kept
            // so the total never goes negative.
            dto.rawTotalCost - dto.preloadWaitCost
        } else {
            dto.rawTotalCost
        }

        // 图片相关字段
        dto.imageCount = imageCount
        // The image counts and flags are copied exactly as setImageLoadResult stored them.
        dto.imageLoaded = imageLoaded
        dto.imageTimeout = imageTimeout
        dto.imageInterrupted = imageInterrupted
        dto.imageInterruptReason = imageInterruptReason

        return dto
    }

    /**
     * 计算两个事件之间的耗时
     * @param startEvent 开始事件名
     * @param endEvent 结束事件名
     * @return 耗时毫秒数，如果任一事件不存在或结束时间不晚于开始时间，返回 0
     */
    private fun calculateCost(startEvent: String, endEvent: String): Long {
        val result = PatchProxy.proxy(arrayOf<Any>(startEvent, endEvent), this, changeQuickRedirect, false,
            94505, arrayOf<Class<*>>(String::class.java, String::class.java), java.lang.Long.TYPE)
        if (result.isSupported) {
            // When the redirect handles the call, its boxed Long is returned instead.
            return result.result as Long
        }
        // A missing start or end gives 0. Otherwise start 1000 and end 1400 give 400, and an end
        // equal to or before the start gives 0.
        val start = eventsMap[startEvent] ?: return 0L
        val end = eventsMap[endEvent] ?: return 0L
        return if (end > start) end - start else 0L
    }
}
