/*
 * Tracks how long the user watches feed content in a stream, shows the running total in a floating
 * widget, and sends a watch-time report for each 30 seconds of local tick time. init stores the
 * square id, source and container, builds a main-thread coroutine scope and fetches the widget
 * config. onWidgetResult then folds the server total into baseWatchMs, shows the widget and, when
 * reporting is on, creates the tick timer and the per-feed timer helper. Playback callbacks start
 * and pause that single tick timer, and paused time is credited to the helper's per-feed totals.
 * Displayed time is baseWatchMs plus the tick delta since tickTimerSnapshotMs.
 */
package com.netease.gl.compfeed.immerseVideo.watchTimeTask

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.netease.gl.glbase.log.page.core.PageManager
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceact.proto.act.WatchTimeWidgetProto
import com.netease.xcrash.Util
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * 看时长任务管理器.
 */
class WatchTimeTaskManager {
    
    companion object {
        private const val TAG = ""
        
        /** 上报间隔: 30秒. */
        private const val REPORT_INTERVAL_MS = 30_000L
        private const val REPORT_INTERVAL_SECONDS = 30L

        /** 每次上报的时长 (秒). */
        private const val REPORT_WATCH_TIME = 30
        
        /** 默认 source. */
        private const val SOURCE_DEFAULT = ""
        
        /** 最小上报间隔: 5秒, 防止连续快速上报 */
        private const val REPORT_MIN_INTERVAL_MS = 5_000L
        /** 上次上报时间戳 */
        @Volatile
        private var lastReportTimeMs: Long = 0L

        /** 图集 Feed: 每张图片 3 秒. */
        private const val IMAGE_TIME_PER_IMAGE_MS = 3000L
    }

    // ─── 基础配置 ───────────────────────────────────────────────────────

    private var squareId: String? = null
    private var source: String = Util.d("")
    /**
     * The scope is rebuilt by init and resetForNewAct and cancelled by release. Cancelling it also
     * ends any doReport retry loop launched from the tick callback.
     */
    private var scope: CoroutineScope? = null
    private var containerView: ViewGroup? = null

    // ─── 计时引擎 ──────────────────────────────────────────────────────

    /** 时长引擎. */
    private var tickTimer: WatchTimeTickTimer? = null

    /** 同步服务端时长时 tickTimer 的 elapsedMs 快照. */
    private var tickTimerSnapshotMs: Long = 0L
    /** 基准时长 (实际时长 = 基准 + tick 相对快照的增量). */
    private var baseWatchMs: Long = 0L
    /** 上报偏移: 挂起时长对上报间隔的余量, 用于对齐 30s 上报点. */
    private var reportBaseOffsetMs: Long = 0L

    /**
     * Gates the tick-driven reports. It is set when a widget result carries report=true, and
     * cleared by a report=false response, by an act switch and by release.
     */
    private var shouldReport = false
    /**
     * Holds the feed whose play time the tick timer is currently accumulating; null means nothing
     * is being timed. Every pause path compares against it, so calls naming another feed are
     * ignored.
     */
    private var isPlayingFeedId: String? = null
    /** 暂停标记: startTiming() 成功后为 false, 暂停后为 true. */
    private var isPaused: Boolean = true

    /** 是否拿到过 totalWatchTime (未拿到时不刷新悬浮窗时长). */
    private var hasTotalWatchTime = false

    // ─── 定时器辅助 ────────────────────────────────────────────────────

    private var timerHelper: WatchTimeTaskTimerHelper? = null

    /** 待累加的时长 (ms), 下次同步服务端时长时并入基准. */
    private var pendingElapsedMs: Long = 0L

    /** timerHelper 创建前暂存的播放时长快照. */
    private var pendingPlayTimeSnapshot: PlayTimeSnapshot? = null

    // ─── 组件 ──────────────────────────────────────────────────────────

    /** 临时隐藏标志: 隐藏期间新建的悬浮窗也保持隐藏. */
    private var isHideTemporarily: Boolean = false

    /**
     * Holds the in-flight widget request so that refetch and release can dispose it before a stale
     * response arrives.
     */
    private var widgetDisposable: Disposable? = null

    /** 用于判断 act 是否切换. */
    private var currentActId: String? = null

    // ─── 路由/埋点上下文注入 ─────────────────────────────────────────

    /** 路由上下文: action. */
    private var routerAction: String? = null
    /** 路由上下文: 当前 Feed 的 recommendId. */
    private var routerRecommendId: String? = null

    /** 当前页面 param 字符串 (已合并路由上下文), 随上报发送. */
    private var pageParamString: String? = null

    /** 当前播放的 feed 是否为图集. */
    private var currentIsImageFeed: Boolean = false
    /** 当前播放的 feed 图片数量. */
    private var currentImageCount: Int = 0

    // ─── 当前活跃容器视图 ──────────────────────────────────────────────

    /** 当前挂载的悬浮窗视图. */
    private var widgetView: WatchTimeTaskWidgetView? = null

    // ═══════════════════════════════════════════════════════════════════
    //  初始化 & 释放
    // ═══════════════════════════════════════════════════════════════════

    /**
     * 初始化看时长任务.
     *
     * @param squareId 板块 id
     * @param source 来源标识
     * @param containerView 悬浮窗挂载容器
     */
    fun init(squareId: String?, source: String?, containerView: ViewGroup?) {
        // Both squareId and the container are required; otherwise init returns and leaves any
        // previous state untouched. An empty source falls back to the default.
        if (squareId == null || containerView == null) return
        this.squareId = squareId
        this.source = source?.takeIf { it.isNotEmpty() } ?: Util.d("")
        this.containerView = containerView
        // The old scope is cancelled before it is replaced, so a second init does not leave
        // coroutines from the first still running.
        scope?.cancel()
        scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
        LogUtil.d(Util.d(""), Util.d("") + squareId + Util.d("") + this.source)

        fetchWidget()
    }

    // ═══════════════════════════════════════════════════════════════════
    //  路由上下文注入 & 页面 param 管理
    // ═══════════════════════════════════════════════════════════════════

    /**
     * 设置路由上下文.
     *
     * @param action 路由来源类型
     * @param recommendId 当前 Feed 的 recommendId
     */
    fun setRouterContext(action: String?, recommendId: String?) {
        // These values are only stored here. They reach pageParamString at the next
        // updateCurrentFeed, so this should be called before that method.
        this.routerAction = action
        this.routerRecommendId = recommendId
        LogUtil.d(Util.d(""), Util.d("") + action + Util.d("") + recommendId)
    }

    /**
     * 根据页面 param 更新上报用的 pageParamString.
     *
     * @param pageId 页面 id (可能为 null)
     */
    fun updateCurrentFeed(pageId: String?) {
        // 尝试从 PageManager 获取页面 param
        val pageInfo = PageManager.getInfo(pageId)
        // A null pageId or an unknown page gives a null base JSON. The merge then builds a fresh
        // object holding only the router fields.
        val param = pageInfo?.param
        val baseJson = param?.toJsonString()
        pageParamString = mergeRouterContextIntoJson(baseJson)
        LogUtil.d(Util.d(""), Util.d("") + pageParamString)
    }

    /**
     * 将路由上下文注入 param JSON; 解析失败时返回原值.
     */
    private fun mergeRouterContextIntoJson(base: String?): String? {
        // With no router fields the base is returned unchanged, including when it is null.
        if (routerAction == null && routerRecommendId == null) return base
        return try {
            // For example, a null base with routerAction set yields a one-key object. A malformed
            // base makes JSONObject throw; the catch below returns the base unmerged.
            val jo = if (base.isNullOrEmpty()) JSONObject() else JSONObject(base)
            routerAction?.let { jo.put(Util.d(""), it) }
            routerRecommendId?.let { jo.put(Util.d(""), it) }
            jo.toString()
        } catch (e: Exception) {
            LogUtil.w(Util.d(""), Util.d("") + e.message)
            base
        }
    }

    // ═══════════════════════════════════════════════════════════════════
    //  上报 API (调用 ActRepo)
    // ═══════════════════════════════════════════════════════════════════

    /**
     * API 30 秒有效播放上报.
     */
    private suspend fun doReport() {
        val suffix = Util.d("")
        val tag = Util.d("")

        // Without a repo or a squareId the report is silently skipped.
        val repo = RepoHelper.getActRepo() ?: return
        val id = squareId ?: return

        // The params and client timestamp are captured once, before the retry loop. Every retry
        // therefore sends the same values, even if pageParamString changes while waiting.
        val pageParam = pageParamString
        val time = System.currentTimeMillis()  // 客户端本地时间戳 (ms)
        LogUtil.d(tag, Util.d("") + id + Util.d("") + pageParam + Util.d("") + time)

        // 限流、可重试失败或异常时, 等待最小上报间隔后重试
        while (true) {
            // This is a throttle. If the last attempt, from any instance, was at 10_000 ms and it
            // is now 12_000, the 2_000 ms gap is under 5_000, so no request is made this round and
            // the loop just waits.
            if (System.currentTimeMillis() - lastReportTimeMs < REPORT_MIN_INTERVAL_MS) {
                LogUtil.d(tag, Util.d(""))
            } else {
                try {
                    val proto = withContext(Dispatchers.IO) {
                        // The timestamp is set before the network call, so a failed attempt also
                        // counts toward the 5 s gap.
                        lastReportTimeMs = System.currentTimeMillis()
                        repo.reportWatchTimeSync(id, REPORT_WATCH_TIME, source, pageParam, time)
                    }

                    // Only a successful response ends the loop normally. The server's report flag
                    // then decides whether later 30 s points report at all.
                    if (proto != null && proto.result?.isSuccess() == true) {
                        val report = proto.report
                        LogUtil.d(tag, Util.d("") + report)
                        if (!report) {
                            // report=false 表示不需要再上报, 停止后续上报
                            shouldReport = false
                            hideWidget()
                        }
                        return
                    }

                    val result = proto?.result
                    // The retryable cases are an HTTP error, a network failure, a timeout or code
                    // 800. A null proto gives a null result, every check is false, and the method
                    // logs and returns without retrying.
                    val isRetryable = result?.isHttpNotOK() == true || result?.isNerWorkFail() == true ||
                            result?.isNetWorkTimeOut() == true || result?.code == 800
                    val failPrefix = Util.d("")
                    if (!isRetryable) {
                        LogUtil.w(tag, failPrefix + result?.code + Util.d("") + result?.message + Util.d(""))
                        return
                    }
                    LogUtil.w(tag, failPrefix + result?.message + suffix)
                } catch (e: Exception) {
                    // Thrown exceptions are treated like retryable failures, and the loop goes
                    // round again.
                    LogUtil.w(tag, Util.d("") + e.message + suffix)
                }
            }
            // There is no attempt cap. The loop ends only on success, on a non-retryable result,
            // or when the scope is cancelled, since delay is cancellable.
            delay(REPORT_MIN_INTERVAL_MS)
        }
    }

    /**
     * 获取悬浮窗信息.
     */
    private fun fetchWidget() {
        val tag = Util.d("")
        // When the user is not logged in nothing is fetched, so no widget, tick timer or reporting
        // is set up.
        if (!RepoHelper.isLogined()) {
            LogUtil.d(tag, Util.d(""))
            return
        }
        val repo = RepoHelper.getActRepo() ?: return
        val id = squareId ?: return
        LogUtil.d(tag, Util.d("") + id + Util.d("") + source + Util.d("") + pendingElapsedMs)

        // The request runs on the IO scheduler and its result is delivered on the main thread.
        // Errors are only logged and leave all state as it was.
        widgetDisposable = repo.loadWatchTimeWidget(id, source)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ proto -> onWidgetResult(proto) }, { t ->
                LogUtil.e(Util.d(""), Util.d("") + t.message)
            })
    }

    /**
     * 悬浮窗请求结果回调.
     */
    private fun onWidgetResult(proto: WatchTimeWidgetProto) {
        val tag = Util.d("")
        // A failed result removes the widget but leaves the timers and the reporting state as they
        // are.
        if (!proto.result.isSuccess()) {
            LogUtil.d(tag, Util.d("") + proto.result?.message)
            hideWidget()
            return
        }

        val actId = proto.actId
        val oldActId = currentActId
        val separator = Util.d("")

        // An act switch is detected only when an earlier act id is known; the first result just
        // records its id.
        if (oldActId != null && actId != oldActId) {
            LogUtil.d(tag, Util.d("") + oldActId + separator + actId + Util.d(""))
            resetForNewAct()
        }

        // 更新 act 切换信息
        currentActId = actId

        // 解析服务端下发字段
        val show = proto.show
        val report = proto.report
        val totalWatchTime = proto.totalWatchTime
        val actLink = proto.actLink
        val repeatPlayTimingEnabled = proto.repeatPlayTimingEnabled
        val singleVideoMaxTime = proto.singleVideoMaxTime
        // When no total has been received, ticks and syncProgressState leave the widget's text
        // alone.
        hasTotalWatchTime = (totalWatchTime != null)
        val hiddenLabel = Util.d("")
        LogUtil.d(tag, Util.d("") + show + Util.d("") + report + Util.d("") + totalWatchTime + Util.d("") + actId +
                Util.d("") + pendingElapsedMs + hiddenLabel + isHideTemporarily)
        // tickToAdd keeps the progress inside the current 30 s window when there is no pending
        // time. Example: elapsed 95_000, snapshot 40_000, offset 10_000 gives delta 55_000, and
        // 65_000 % 30_000 = 5_000 is carried into the new base. After resetForNewAct the timer is
        // null, so delta and offset are 0 and nothing is carried.
        val delayMs = tickTimer?.elapsedMs ?: 0L
        val tickDelta = delayMs - tickTimerSnapshotMs
        val tickToAdd = if (pendingElapsedMs <= 0) ((tickDelta + reportBaseOffsetMs) % REPORT_INTERVAL_MS) else 0L
        val offsetLabel = Util.d("")

        if (totalWatchTime != null) {
            val oldBase = baseWatchMs
            // Example: a totalWatchTime of 120, pending 0 and tickToAdd 5_000 give a base of
            // 125_000 ms.
            baseWatchMs = totalWatchTime * 1000 + pendingElapsedMs + tickToAdd
            // The snapshot is reset so that the tick delta restarts from 0 against the new base.
            tickTimerSnapshotMs = tickTimer?.elapsedMs ?: 0L
            // With 45_000 ms pending the offset becomes 15_000, so the next report fires after 15
            // more seconds of ticks. When nothing is pending, the previous offset is kept.
            if (pendingElapsedMs > 0) reportBaseOffsetMs = pendingElapsedMs % REPORT_INTERVAL_MS
            LogUtil.d(tag, Util.d("") + oldBase + separator + baseWatchMs + Util.d("") + totalWatchTime +
                    Util.d("") + pendingElapsedMs + offsetLabel + reportBaseOffsetMs + Util.d("") +
                    tickTimerSnapshotMs + "")
            // Pending time is consumed only when a total arrived; otherwise it waits for a later
            // fetch.
            pendingElapsedMs = 0L
        }

        // 显示悬浮窗
        if (show) {
            // Without a server total the widget is created with null seconds.
            val secondsDisplay = if (totalWatchTime != null) baseWatchMs / 1000 else null
            LogUtil.d(tag, Util.d("") + secondsDisplay + hiddenLabel + isHideTemporarily)
            showWidget(secondsDisplay, actLink)
        }

        // 开始/继续时长任务上报
        if (report) {
            // After release the scope is null, so no timer or helper is created.
            val localScope = scope ?: return
            shouldReport = true

            // The tick timer is created once per act; later results reuse it.
            if (tickTimer == null) {
                LogUtil.d(tag, Util.d("") + baseWatchMs + offsetLabel + reportBaseOffsetMs)
                // On each tick the widget shows (base + delta) / 1000 seconds. A report is
                // considered when (offset + delta) % 30_000 is under 1_000. The check below then
                // confirms that a multiple of 30_000 was crossed within the last second. onStop
                // credits the timer's played ms to the current feed and clears the timing state,
                // just as pauseTimingAndAccumulate does.
                tickTimer = WatchTimeTickTimer(
                    scope = localScope,
                    onTick = { totalMs ->
                        val tot = tickTimer?.elapsedMs ?: (totalMs * 1000)
                        val delta = tot - tickTimerSnapshotMs
                        val trueSeconds = (baseWatchMs + delta) / 1000L
                        if (hasTotalWatchTime) widgetView?.updateTime(trueSeconds)
                        val snapshotLabel = Util.d("")
                        val tickTag = Util.d("")

                        // 跨过 30s 上报点时触发上报
                        if (shouldReport && delta > 0 && (reportBaseOffsetMs + delta) % REPORT_INTERVAL_MS < 1000L) {
                            // Example with offset 0: delta 30_400 gives 1 > 29_400 / 30_000 = 0,
                            // so it reports. Delta 400 gives 0, and -600 / 30_000 truncates to 0,
                            // so it does not.
                            if ((reportBaseOffsetMs + delta) / REPORT_INTERVAL_MS > (reportBaseOffsetMs + delta - 1000L) / REPORT_INTERVAL_MS) {
                                LogUtil.d(tickTag, Util.d("") + tot + Util.d("") + delta + Util.d("") +
                                        reportBaseOffsetMs + snapshotLabel + tickTimerSnapshotMs + Util.d("") +
                                        isPlayingFeedId)
                                // If the playing feed has used up its allowance, this 30 s point
                                // passes without a report.
                                if (isTimingAllowed) {
                                    localScope.launch { doReport() }
                                } else {
                                    LogUtil.d(tickTag, Util.d("") + isPlayingFeedId + Util.d("") + tot + Util.d(""))
                                }
                            }
                        } else {
                            LogUtil.d(tickTag, Util.d("") + trueSeconds % 60 + Util.d("") + tot + Util.d("") +
                                    baseWatchMs + snapshotLabel + tickTimerSnapshotMs)
                        }
                    },
                    onStop = { playedMs ->
                        LogUtil.d(Util.d(""), Util.d("") + isPlayingFeedId + Util.d("") + playedMs)
                        timerHelper?.addPlayTime(isPlayingFeedId, playedMs)
                        isPlayingFeedId = null
                        isPaused = true
                    }
                )
            } else {
                LogUtil.d(tag, Util.d("") + tickTimer?.elapsedMs + ')')
            }

            // The helper is built from the server config once per act. Later results only update
            // that config, so the per-feed play times are kept.
            if (timerHelper == null) {
                LogUtil.d(tag, Util.d("") + repeatPlayTimingEnabled + Util.d("") + singleVideoMaxTime)
                timerHelper = WatchTimeTaskTimerHelper(repeatPlayTimingEnabled, singleVideoMaxTime.toLong())
            } else {
                timerHelper?.updateConfig(repeatPlayTimingEnabled, singleVideoMaxTime.toLong())
            }

            // Applies a snapshot that restorePlayTimeSnapshot stored before the helper existed.
            pendingPlayTimeSnapshot?.let { snapshot ->
                timerHelper?.restoreSnapshot(snapshot)
                pendingPlayTimeSnapshot = null
                LogUtil.d(tag, Util.d(""))
            }

            // Playback that started before the timer existed has its state recorded but is not
            // ticking. Here it is either started with the feed's remaining allowance, or stopped
            // if the helper disallows the feed.
            if (!isPaused) {
                val fid = isPlayingFeedId
                if (fid != null) {
                    if (timerHelper?.isTimingAllowed(fid) == false) {
                        LogUtil.d(tag, Util.d("") + fid + Util.d(""))
                        tickTimer?.pause()
                        isPlayingFeedId = null
                        isPaused = true
                    } else {
                        // Without a helper the cap is Long.MAX_VALUE.
                        val maxMs = timerHelper?.getFeedRemainPlayMs(fid) ?: Long.MAX_VALUE
                        LogUtil.d(tag, Util.d("") + fid + Util.d("") + maxMs)
                        tickTimer?.updateMaxMs(maxMs)
                        tickTimer?.start(maxMs)
                    }
                }
            }
        }
    }

    /**
     * The pause runs first so the running feed's time is credited and isPlayingFeedId is cleared
     * before the helper is discarded. Cancelling the scope stops the old act's pending report
     * loops. pendingElapsedMs is deliberately left alone and flows into the new act's base.
     */
    private fun resetForNewAct() {
        val oldPlaying = isPlayingFeedId
        pauseTimingAndAccumulate(oldPlaying)
        scope?.cancel()
        scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
        tickTimer?.cancel()
        tickTimer = null
        timerHelper?.clearAll()
        timerHelper = null
        baseWatchMs = 0L
        reportBaseOffsetMs = 0L
        tickTimerSnapshotMs = 0L
        shouldReport = false
        isPlayingFeedId = null
        isPaused = true
        hasTotalWatchTime = false
        pendingPlayTimeSnapshot = null
        hideWidget()
        LogUtil.d(Util.d(""), Util.d(""))
    }

    // ═══════════════════════════════════════════════════════════════════
    //  悬浮窗 UI 管理
    // ═══════════════════════════════════════════════════════════════════

    private fun showWidget(initialSeconds: Long?, actLink: String?) {
        // The existing widget is removed first, so at most one widget stays attached to the
        // container.
        hideWidget()
        val c = containerView ?: return
        val ctx = c.context

        val widget = WatchTimeTaskWidgetView(ctx).apply {
            updateTime(initialSeconds)
            this.actLink = actLink
        }
        val startMarginDp = 16f
        val topMarginDp = 110f
        val heightDp = 30f

        // The widget is 30 dp tall with content width, placed top-start with a 16 dp start margin
        // and a 110 dp top margin.
        val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            DisplayUtil.dip2px(ctx, heightDp).toInt()).apply {
            gravity = Gravity.TOP or Gravity.START
            marginStart = DisplayUtil.dip2px(ctx, startMarginDp).toInt()
            topMargin = DisplayUtil.dip2px(ctx, topMarginDp).toInt()
        }

        c.addView(widget, lp)
        widgetView = widget

        // 若当前临时隐藏, 新建的悬浮窗也保持隐藏
        val tag = Util.d("")
        // A widget created during a temporary hide starts GONE. showWidgetIfNeeded makes it
        // visible later.
        if (isHideTemporarily) {
            widget.visibility = View.GONE
            LogUtil.d(tag, Util.d(""))
        } else {
            LogUtil.d(tag, Util.d("") + initialSeconds)
        }
    }

    /**
     * This detaches the widget for good, unlike the temporary hide, which keeps the view attached
     * as GONE. The temporary-hide flag is not touched here.
     */
    private fun hideWidget() {
        widgetView?.let { view ->
            (view.parent as? ViewGroup)?.removeView(view)
        }
        widgetView = null
        LogUtil.d(Util.d(""), Util.d(""))
    }

    /**
     * 暂时隐藏悬浮窗.
     */
    fun hideWidgetTemporarily() {
        // The flag makes any widget created later also start hidden.
        isHideTemporarily = true
        widgetView?.visibility = View.GONE
        LogUtil.d(Util.d(""), Util.d(""))
    }

    /**
     * 恢复悬浮窗显示.
     */
    fun showWidgetIfNeeded() {
        // With no widget attached, only the flag is cleared.
        isHideTemporarily = false
        val hadWidget = widgetView != null
        widgetView?.visibility = View.VISIBLE
        LogUtil.d(Util.d(""), Util.d("") + (if (hadWidget) Util.d("") else Util.d("")))
    }

    // ═══════════════════════════════════════════════════════════════════
    //  时长任务生命周期
    // ═══════════════════════════════════════════════════════════════════

    /**
     * 开始计时.
     */
    fun startTiming(feedId: String?) {
        if (feedId == null) return
        val prefix = Util.d("")
        val tag = Util.d("")
        // A repeated call for the feed already being timed is ignored, so the timer is not
        // restarted.
        if (feedId == isPlayingFeedId) {
            LogUtil.d(tag, prefix + feedId + Util.d(""))
            return
        }

        // 暂停当前视频的计时
        pauseTimingAndAccumulate(isPlayingFeedId)

        // 检查是否可以开始计时
        if (timerHelper?.isTimingAllowed(feedId) == false) {
            LogUtil.d(tag, Util.d("") + feedId + Util.d(""))
            return
        }

        isPlayingFeedId = feedId
        isPaused = false  // 标记正在运行
        val maxMs = timerHelper?.getFeedRemainPlayMs(feedId) ?: Long.MAX_VALUE
        // Before the widget result arrives the timer is null. Only the state is recorded here, and
        // onWidgetResult starts the timer later.
        tickTimer?.start(maxMs)
        LogUtil.d(tag, prefix + feedId + Util.d("") + maxMs + Util.d("") +
                (if (tickTimer != null) Util.d("") else Util.d("")))
    }

    /**
     * 暂停视频计时.
     */
    fun pauseTiming(feedId: String?) {
        // A pause for a feed other than the one being timed is ignored.
        if (feedId != isPlayingFeedId) {
            LogUtil.d(Util.d(""), Util.d("") + feedId + Util.d("") + isPlayingFeedId + Util.d(""))
            return
        }
        pauseTimingAndAccumulate(feedId)
    }

    /** Pauses whichever feed is being timed (the stream left its media pages). */
    fun pauseTiming() {
        pauseTimingAndAccumulate(isPlayingFeedId)
    }

    /** The widget follows the temporary-hide flag again (a widget created while hidden stays hidden). */
    fun syncTaskState() {
        widgetView?.visibility = if (isHideTemporarily) View.GONE else View.VISIBLE
    }

    /** Shows the accumulated watch time on the widget: the base plus the ticks since the last snapshot. */
    fun syncProgressState() {
        val widget = widgetView ?: return
        if (!hasTotalWatchTime) return
        // With no timer the delta is snapshot minus snapshot, which is 0, so the widget shows just
        // the base.
        val delta = (tickTimer?.elapsedMs ?: tickTimerSnapshotMs) - tickTimerSnapshotMs
        widget.updateTime((baseWatchMs + delta) / 1000L)
    }

    /** Lays the widget out again after its container changed size. */
    fun relayoutWidget() {
        widgetView?.requestLayout()
    }

    /** The stream page was switched in (visible) or out; lastPageName is the page that was left. */
    fun onPageVisibilityChanged(visible: Boolean, lastPageName: String?) {
        if (visible) {
            showWidgetIfNeeded()
        } else {
            // Leaving the page credits the running feed's time before the widget is hidden.
            pauseTimingAndAccumulate(isPlayingFeedId)
            hideWidgetTemporarily()
        }
    }

    private fun pauseTimingAndAccumulate(feedId: String?) {
        // When feedId and isPlayingFeedId are both null the guard passes, and pause is still
        // called on the timer.
        if (feedId != isPlayingFeedId) return
        // pause returns the ms played since the last start. A missing timer or a zero result
        // credits nothing.
        val elapsed = tickTimer?.pause() ?: 0L
        if (elapsed > 0) {
            timerHelper?.addPlayTime(feedId, elapsed)
            LogUtil.d(Util.d(""), Util.d("") + feedId + Util.d("") + elapsed)
        }
        isPlayingFeedId = null
        isPaused = true  // 标记已暂停
    }

    /**
     * 通知某 feed 完成了一轮循环.
     */
    fun onFeedLooped(feedId: String?, loopDurationMs: Long) {
        val prefix = Util.d("")
        val tag = Util.d("")
        if (feedId != isPlayingFeedId) {
            LogUtil.d(tag, prefix + feedId + Util.d("") + isPlayingFeedId + Util.d(""))
            return
        }
        // The loop's time is credited before the helper counts the loop; loopDurationMs is only
        // logged. Afterwards isPlayingFeedId is null, so a later startTiming for the same feed is
        // not ignored and is checked against the helper again.
        pauseTimingAndAccumulate(feedId)
        timerHelper?.onFeedLooped(feedId)
        LogUtil.d(tag, prefix + feedId + Util.d("") + loopDurationMs)
    }

    // 累加待并入基准的时长
    fun addPendingElapsedMs(ms: Long) {
        // Non-positive values are ignored. Two calls of 10_000 leave 20_000 pending until a result
        // with a total folds it into the base.
        if (ms <= 0) return
        pendingElapsedMs += ms
        LogUtil.d(Util.d(""), Util.d("") + ms + Util.d("") + pendingElapsedMs)
    }

    /**
     * 重新拉取悬浮窗信息.
     */
    fun refetch() {
        // The in-flight request is disposed so that only the new response is applied.
        widgetDisposable?.dispose()
        widgetDisposable = null
        LogUtil.d(Util.d(""), Util.d("") + pendingElapsedMs)
        fetchWidget()
    }

    // 当前播放的 feed 是否仍允许计时 (无 timerHelper 时默认允许).
    val isTimingAllowed: Boolean
        get() = timerHelper?.isTimingAllowed(isPlayingFeedId) ?: true

    // 本地 tick 时长在当前上报窗口内的进度:
    // 返回 ((baseWatchMs + (elapsedMs - snapshotMs)) % REPORT_INTERVAL_MS).
    fun getLocalElapsedMs(): Long {
        // Example: base 125_000, elapsed 50_000 and snapshot 40_000 give 135_000 % 30_000 =
        // 15_000.
        val elapsed = tickTimer?.elapsedMs ?: 0L
        val tickDelta = elapsed - tickTimerSnapshotMs
        val effectiveMs = (baseWatchMs + tickDelta) % REPORT_INTERVAL_MS
        LogUtil.d(Util.d(""), Util.d("") + effectiveMs + Util.d("") + elapsed + Util.d("") + tickTimerSnapshotMs +
                Util.d("") + tickDelta + Util.d("") + reportBaseOffsetMs + "")
        return effectiveMs
    }

    // ═══════════════════════════════════════════════════════════════════
    //  图集差异化时长
    // ═══════════════════════════════════════════════════════════════════

    /**
     * 更新当前播放 Feed 的内容类型; 图集按图片数设置计时上限.
     */
    fun updateCurrentContent(feedId: String?, isImageFeed: Boolean, imageCount: Int) {
        currentIsImageFeed = isImageFeed
        currentImageCount = imageCount
        // Example: 4 images give a cap of 12_000 ms. Without a helper only the flags are stored,
        // and a later non-image feed does not clear an earlier cap.
        if (isImageFeed && imageCount > 0) {
            val imageMaxMs = imageCount * IMAGE_TIME_PER_IMAGE_MS
            LogUtil.d(Util.d(""), Util.d("") + feedId + Util.d("") + imageCount + Util.d("") + imageMaxMs)
            timerHelper?.setImageFeedMaxTime(feedId, imageMaxMs)
        }
    }

    // ═══════════════════════════════════════════════════════════════════
    //  断点持久化
    // ═══════════════════════════════════════════════════════════════════

    /**
     * 获取当前 playTimeMap 快照 (包含正在运行的视频尚未累加的时长).
     */
    fun getPlayTimeSnapshot(): PlayTimeSnapshot? {
        val playingFeed = isPlayingFeedId
        val tickRunning = tickTimer
        // The running delta is added, the snapshot is taken, and the same delta is subtracted. The
        // helper's totals end where they began, and the later pause credits that delta once.
        if (playingFeed != null && tickRunning != null) {
            val delta = tickRunning.peekRunningDeltaMs()
            if (delta > 0) {
                timerHelper?.addPlayTime(playingFeed, delta)
                val snapshot = timerHelper?.getSnapshot()
                // 撤回临时累加的时长
                timerHelper?.subtractPlayTime(playingFeed, delta)
                return snapshot
            }
        }
        return timerHelper?.getSnapshot()
    }

    /**
     * 恢复 playTimeMap 快照.
     */
    fun restorePlayTimeSnapshot(snapshot: PlayTimeSnapshot?) {
        // A null snapshot is ignored.
        if (snapshot == null) return
        val helper = timerHelper
        val tag = Util.d("")
        if (helper != null) {
            helper.restoreSnapshot(snapshot)
            LogUtil.d(tag, Util.d(""))
        } else {
            // timerHelper 尚未创建, 暂存快照, 在 onWidgetResult 创建 timerHelper 后恢复.
            pendingPlayTimeSnapshot = snapshot
            LogUtil.d(tag, Util.d(""))
        }
    }

    // ═══════════════════════════════════════════════════════════════════
    //  释放
    // ═══════════════════════════════════════════════════════════════════

    fun release() {
        LogUtil.d(Util.d(""), Util.d(""))
        shouldReport = false
        isPlayingFeedId = null
        currentActId = null
        hasTotalWatchTime = false

        // The timer is cancelled rather than paused, so the running feed's current time is not
        // credited.
        tickTimer?.cancel()
        tickTimer = null
        tickTimerSnapshotMs = 0L

        widgetDisposable?.dispose()
        widgetDisposable = null

        widgetView?.let { view ->
            (view.parent as? ViewGroup)?.removeView(view)
        }
        widgetView = null
        // Once the container is dropped, init must run again before a widget can show.
        containerView = null

        timerHelper?.clearAll()
        timerHelper = null
        pendingPlayTimeSnapshot = null

        // A null scope makes later widget results skip the reporting branch. Cancelling it also
        // ends any report retries.
        scope?.cancel()
        scope = null
    }
}
