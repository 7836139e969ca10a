/*
 * Decides whether to show a revisit guide bubble when the user switches tab or returns from
 * background, shows it through a supplied GuideBubbleView, and opens the AI assistant when the
 * bubble is clicked. onTabSwitched and onAppForegrounded both delegate to tryShowBubble, which
 * applies canTrigger unless forced and updates the session flags only after the bubble reports a
 * successful show. sessionTriggered blocks further shows until onAppForegrounded finds the session
 * expired and clears it. A token counter ties each dismiss callback to its own show, so
 * currentShowingRevisitText reflects only the latest bubble.
 */
package com.netease.gl.compfeed.aiassistant.trigger

import android.view.View
import tracking.ViewClickTracker
import com.netease.gl.compfeed.aiassistant.AIEntryParams
import com.netease.gl.compfeed.aiassistant.AiRouter
import com.netease.gl.compfeed.aiassistant.log.AiLogReporter
import com.netease.gl.compfeed.aiassistant.view.GuideBubbleView
import com.netease.gl.glbase.log.page.core.PageLogUtil
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.service.base.base.ui.GLFragment
import assistantconfig.AiAssistantConfig
import triggerstate.TriggerStateStore
import kotlin.math.max

class RevisitTrigger(
    private val config: AiAssistantConfig,
    private val stateManager: TriggerStateStore,
    private val squareId: String? = null
) {

    companion object {
        private const val TAG = "RevisitTrigger"
    }

    /**
     * Wall-clock time of the last successful show in tryShowBubble.
     */
    var lastTriggerTimeInSession: Long = 0

    /**
     * Set after a successful show and cleared only by onAppForegrounded when the session has
     * expired; while true, canTrigger refuses.
     */
    var sessionTriggered: Boolean = false

    /**
     * Never set inside this class; when true, canTrigger refuses, keeping a revisit bubble from
     * following a cold-start guide in the same entry.
     */
    var coldStartTriggeredThisEntry: Boolean = false

    private var showingRevisitText: String? = null

    /**
     * Advances by one per successful show; dismiss callbacks compare against it before clearing
     * the text.
     */
    private var showingRevisitToken: Long = 0L

    /** 当前正在展示的复访文案，无或为空白则 null */
    val currentShowingRevisitText: String? get() = showingRevisitText?.takeIf { it.isNotBlank() }

    /**
     * Minutes are converted to milliseconds, e.g. 30 minutes gives 1,800,000 ms; a duration
     * exactly equal to that already counts as expired.
     */
    fun isSessionExpired(backgroundDurationMs: Long): Boolean {
        return backgroundDurationMs >= config.revisitConfig.sessionTimeoutMinutes * 60 * 1000L
    }

    /**
     * Checks run in a fixed order and return at the first failure, so the log shows which rule
     * blocked the show.
     */
    fun canTrigger(isColdStartDay: Boolean): Boolean {
        Logger.log(TAG, "检查是否触发, 今日冷启动=$isColdStartDay, 本次已触发冷启动=$coldStartTriggeredThisEntry, 今日已进入AI=${stateManager.hasEnteredAiToday()}, session已触发=$sessionTriggered, 复访次数=${stateManager.getRevisitCount()}")

        if (!config.revisitConfig.enabled) {
            Logger.log(TAG, "复访引导开关关闭，不触发")
            return false
        }

        if (coldStartTriggeredThisEntry) {
            Logger.log(TAG, "本次进入已触发冷启动，跳过复访")
            return false
        }

        if (stateManager.hasEnteredAiToday()) {
            Logger.log(TAG, "用户今日已进入AI助手，跳过复访")
            return false
        }

        if (sessionTriggered) {
            Logger.log(TAG, "本次session已触发过，跳过")
            return false
        }

        val sinceLast = System.currentTimeMillis() - stateManager.getLastRevisitTime()
        val sessionTimeoutMs = config.revisitConfig.sessionTimeoutMinutes * 60 * 1000L
        // A stored time of 0 means no revisit was ever shown, so the gap check is skipped;
        // otherwise shows closer together than the session timeout are refused.
        if (stateManager.getLastRevisitTime() > 0L && sinceLast < sessionTimeoutMs) {
            Logger.log(TAG, "距上次复访展示 ${sinceLast}ms < session超时 ${sessionTimeoutMs}ms，跳过")
            return false
        }

        val todayCount = stateManager.getRevisitCount()
        // On a cold-start day the limit is 1 whatever dailyLimit says, e.g. dailyLimit 3 with one
        // show today blocks on a cold-start day but allows on another day.
        val maxCount = if (isColdStartDay) 1 else config.revisitConfig.dailyLimit
        if (todayCount >= maxCount) {
            Logger.log(TAG, "达到每日上限: 已触发=$todayCount, 上限=$maxCount")
            return false
        }

        Logger.log(TAG, "满足触发条件，允许触发")
        return true
    }

    /**
     * Tab 切换检查：尝试展示引导气泡
     *
     * @param revisitText 复访文案
     */
    fun onTabSwitched(
        bubbleViewProvider: () -> GuideBubbleView?,
        isColdStartDay: Boolean,
        revisitText: String,
        fragment: GLFragment?,
        onDismiss: (() -> Unit)?
    ): Boolean {
        Logger.log(TAG, "Tab切换触发, 文案=$revisitText")
        return tryShowBubble(bubbleViewProvider, isColdStartDay, revisitText, false, fragment, onDismiss)
    }

    /**
     * APP 后台唤起检查
     *
     * @param revisitText 复访文案
     */
    fun onAppForegrounded(
        backgroundDurationMs: Long,
        bubbleViewProvider: () -> GuideBubbleView?,
        isColdStartDay: Boolean,
        revisitText: String,
        fragment: GLFragment?,
        onDismiss: (() -> Unit)?
    ): Boolean {
        // 有复访展示记录时取距上次展示的时长，与后台时长取较大值
        val timeSinceLastVisitMs = if (stateManager.getLastRevisitTime() > 0L)
            System.currentTimeMillis() - stateManager.getLastRevisitTime() else backgroundDurationMs
        // The larger value wins, e.g. 5 minutes in background but 40 minutes since the last
        // revisit, with a 30-minute timeout, gives 40 minutes and counts as expired.
        val effectiveDurationMs = max(backgroundDurationMs, timeSinceLastVisitMs)
        val expired = isSessionExpired(effectiveDurationMs)
        Logger.log(TAG, "后台唤起触发, 后台时长=${backgroundDurationMs}ms, 距上次复访=${timeSinceLastVisitMs}ms, 有效时长=${effectiveDurationMs}ms, session超时=${config.revisitConfig.sessionTimeoutMinutes}分钟, 是否过期=$expired")
        if (expired) {
            // Only the session flag is reset; canTrigger still applies its own gap and daily
            // checks afterwards.
            sessionTriggered = false
        }
        return tryShowBubble(bubbleViewProvider, isColdStartDay, revisitText, false, fragment, onDismiss)
    }

    /**
     * force skips canTrigger only; a missing view or a failed show still returns false without
     * touching any state.
     */
    fun tryShowBubble(
        bubbleViewProvider: () -> GuideBubbleView?,
        isColdStartDay: Boolean,
        revisitText: String,
        force: Boolean = false,
        fragment: GLFragment? = null,
        onDismiss: (() -> Unit)? = null
    ): Boolean {
        if (!force && !canTrigger(isColdStartDay)) return false

        val bubbleView = bubbleViewProvider() ?: return false

        // 埋点用的 pageId 来自 Fragment，无则为空
        val aiLogPageId = fragment?.let { PageLogUtil.getPageId(it) } ?: ""

        // The token is computed before show but stored only after success, so a failed show does
        // not advance the counter.
        val token = showingRevisitToken + 1
        val success = bubbleView.show(
            revisitText,
            config.revisitConfig.displayDuration,
            RevisitClickListener(aiLogPageId, revisitText),
            {
                // 只清理本次展示的文案，避免误清后续展示
                if (showingRevisitToken == token) {
                    showingRevisitText = null
                }
                // Runs even when a newer show has already replaced the text.
                onDismiss?.invoke()
            }
        )
        // On failure nothing is recorded, so the session flag and store stay as they were.
        if (!success) return false

        showingRevisitToken = token
        showingRevisitText = revisitText
        sessionTriggered = true
        // Recorded only after the bubble reports a successful show.
        stateManager.recordRevisitShown()
        lastTriggerTimeInSession = System.currentTimeMillis()
        Logger.log(TAG, "展示复访引导: $revisitText")

        // The exposure uses the same pageId and text that the click listener reports.
        AiLogReporter.reportGuideExposure(aiLogPageId, "1", "3", revisitText)
        return true
    }

    /**
     * Inner so the click can pass the trigger's squareId into the AI entry parameters.
     */
    private inner class RevisitClickListener(
        private val pageId: String,
        private val revisitText: String
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            ViewClickTracker.trackViewOnClick(v)
            // AI埋点：气泡点击
            AiLogReporter.reportGuideClick(pageId, "1", "3", revisitText)
            // The clicked view's context is used to open the AI activity.
            val context = v.context
            AiRouter.openAiActivity(
                context,
                AIEntryParams("guide_revisit", squareId, revisitText)
            )
        }
    }
}
