/*
 * Waits a configured number of seconds after monitoring starts, then, if the AI business gate and
 * the cold-start and cooldown conditions allow, shows a top-of-screen alert with externally
 * supplied text. startMonitoring posts one runnable on a main-looper handler; when it fires,
 * control flows runTriggerCheck, shouldTriggerPush, fetchAndShowPush, then showPushNotify. The
 * business gate is rechecked at each of runTriggerCheck, fetchAndShowPush and showPushNotify, and
 * when it is off the last shown alert is removed and any pending runnable cancelled.
 * lastShownAlertId is the only link between showing an alert and later removing it.
 */
package com.netease.gl.compfeed.aiassistant.trigger

import android.os.Handler
import android.os.Looper
import com.netease.gl.compfeed.aiassistant.AIEntryParams
import com.netease.gl.compfeed.aiassistant.AiAssistantBusinessGate
import com.netease.gl.compfeed.aiassistant.AiRouter
import com.netease.gl.compfeed.alert.AITopPushNotifyView
import com.netease.gl.compfeed.alert.NoFloatVoiceAlertManager
import com.netease.gl.compfeed.alert.FloatVoiceAlertManager
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.nertc.util.FloatWindowPermissionChecker
import com.netease.gl.serviceim.business.system.model.AppAlertEntity
import assistantconfig.AiAssistantConfig
import triggerstate.TriggerStateStore

/**
 * 顶部推送触发器：停留指定时长后检查条件并发送推送。
 * 条件：开关开启、距冷启动达到配置天数、距上次推送超过冷却天数。
 *
 * @param pushTextProvider 由外部提供推送文案，非空时才发送
 */
class TopPushTrigger(
    private val config: AiAssistantConfig,
    private val stateManager: TriggerStateStore,
    private val squareId: String? = null,
    private val pushTextProvider: () -> String?
) {

    companion object {
        private const val TAG = "TopPushTrigger"
    }

    /**
     * Bound to the main looper, so the check and the alert view creation run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var triggerRunnable: Runnable? = null
    /**
     * Id of the most recently shown alert, kept so dismissLastAlert can remove it from both alert
     * managers.
     */
    private var lastShownAlertId: String? = null

    fun startMonitoring() {
        Logger.log(TAG, "开始监听, enabled=${config.topPushConfig.enabled}, 停留触发秒数=${config.topPushConfig.stayTriggerSeconds}")
        // When disabled, nothing new is scheduled and an already pending runnable is left in
        // place.
        if (!config.topPushConfig.enabled) return
        // Cancelling first makes a repeated start restart the timer instead of stacking runnables,
        // e.g. 10 seconds becomes a 10,000 ms delay from the latest call.
        cancelPendingTrigger()
        triggerRunnable = Runnable { runTriggerCheck() }
        // The runnable fires once and is never rescheduled by this class.
        handler.postDelayed(triggerRunnable!!, config.topPushConfig.stayTriggerSeconds * 1000L)
    }

    fun stopMonitoring() {
        cancelPendingTrigger()
    }

    private fun fetchAndShowPush() {
        if (!AiAssistantBusinessGate.isEnabled()) {
            dismissLastAlert()
            cancelPendingTrigger()
            return
        }
        // A null text skips the push; a blank text is rejected later in showPushNotify.
        val text = pushTextProvider()
        if (text != null) {
            showPushNotify(text)
        } else {
            Logger.log(TAG, "推送文案为空，跳过获取")
        }
    }

    fun cancelPendingTrigger() {
        Logger.log(TAG, "停止监听, 是否有待执行任务=${triggerRunnable != null}")
        // Only the pending runnable is removed; an alert already on screen stays.
        triggerRunnable?.let { handler.removeCallbacks(it) }
        triggerRunnable = null
    }

    private fun runTriggerCheck() {
        Logger.log(TAG, "计时到达，尝试触发")
        if (!AiAssistantBusinessGate.isEnabled()) {
            Logger.log(TAG, "AI助手业务已关闭，取消触发并清理浮层")
            dismissLastAlert()
            cancelPendingTrigger()
            return
        }
        // Failing conditions end this attempt without scheduling a new one.
        if (!shouldTriggerPush()) {
            Logger.log(TAG, "条件不满足，取消触发")
            return
        }
        fetchAndShowPush()
    }

    private fun shouldTriggerPush(): Boolean {
        Logger.log(TAG, "检查触发条件, enabled=${config.topPushConfig.enabled}")

        if (!config.topPushConfig.enabled) return false

        val lastColdStartTime = stateManager.getLastColdStartTime()
        // Without any recorded cold start the push never fires.
        if (lastColdStartTime <= 0) {
            Logger.log(TAG, "从未触发过冷启动，不触发推送")
            return false
        }

        val daysSinceColdStart = config.topPushConfig.daysAfterColdStart
        // The 24L makes the product Long, e.g. 3 days gives 259,200,000 ms without Int overflow.
        val coldStartMs = daysSinceColdStart * 24L * 60 * 60 * 1000
        if (System.currentTimeMillis() - lastColdStartTime < coldStartMs) {
            Logger.log(TAG, "距冷启动天数不足(要求>=${config.topPushConfig.daysAfterColdStart}天), 已过=${(System.currentTimeMillis() - lastColdStartTime)/86400000}天")
            return false
        }

        val lastPushTime = stateManager.getLastPushTime()
        // A stored time of 0 means no push yet, so the cooldown is skipped.
        if (lastPushTime > 0) {
            val cooldownMs = config.topPushConfig.cooldownDays * 24L * 60 * 60 * 1000
            if (System.currentTimeMillis() - lastPushTime < cooldownMs) {
                Logger.log(TAG, "推送冷却期未过, 已过=${(System.currentTimeMillis() - lastPushTime)/86400000}天, 冷却=${config.topPushConfig.cooldownDays}天")
                return false
            }
        }

        Logger.log(TAG, "所有条件满足，允许触发推送")
        return true
    }

    private fun showPushNotify(text: String) {
        if (!AiAssistantBusinessGate.isEnabled()) {
            Logger.log(TAG, "AI助手业务已关闭，取消展示并清理浮层")
            dismissLastAlert()
            cancelPendingTrigger()
            return
        }
        if (text.isBlank()) {
            Logger.log(TAG, "推送文案为空白，跳过")
            return
        }

        Logger.log(TAG, "发送顶部推送: $text")
        // Saved before the view is built, so the cooldown starts from this attempt regardless of
        // how the alert fares afterwards.
        stateManager.saveLastPushTime(System.currentTimeMillis())

        val alertEntity = AppAlertEntity().apply {
            // Time-based id, remembered below so dismissLastAlert can target this alert.
            this.id = "ai_assistant_push_${System.currentTimeMillis()}"
            this.title = "AI助手"
            this.content = text
            this.contentType = "TEXT"
            // 配置为毫秒，AppAlertEntity 使用秒，此处换算
            this.displayTime = (config.topPushConfig.displayTimeMs / 1000).toInt()
            // A blank icon URL is passed as null.
            this.icon = config.topPushConfig.iconUrl.ifBlank { null }
        }
        val view = AITopPushNotifyView(ContextProvider.getGlobalContext())
        view.setupView()
        view.setOnContentClickListener {
            // The activity is looked up at click time; if none is current, the click does nothing.
            val activity = BaseActivityManager.getInstance().getCurrentActivity()
            activity?.let {
                AiRouter.openAiActivity(
                    it,
                    AIEntryParams("guide_push", squareId, text)
                )
            }
        }
        view.bindData(alertEntity)
        lastShownAlertId = alertEntity.id
        // The alert manager is chosen by whether float window permission is granted.
        if (FloatWindowPermissionChecker.checkFloatWindowPermission()) {
            FloatVoiceAlertManager.addAlertView(view)
        } else {
            NoFloatVoiceAlertManager.addAlertView(view)
        }
    }

    /**
     * The field is cleared first and the id is removed from both managers, since which manager
     * received the alert is not stored.
     */
    private fun dismissLastAlert() {
        lastShownAlertId?.let {
            lastShownAlertId = null
            FloatVoiceAlertManager.removeAlertViewsForId(it)
            NoFloatVoiceAlertManager.removeAlertViewsForId(it)
        }
    }
}
