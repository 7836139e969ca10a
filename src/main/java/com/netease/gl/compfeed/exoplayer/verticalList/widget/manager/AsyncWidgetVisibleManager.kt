/*
 * Holds back the display of asynchronously loaded widgets until every registered load request has
 * reported ready or timed out. Callers register a VisibleRule with an expected count of ready
 * reports. They then call ready2Show once per finished load, which queues its ShowCallback. Queued
 * callbacks are released together once nothing is pending, and only for widgets that canShow
 * accepts.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.widget.manager

import android.os.Handler
import android.os.Looper
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.xcrash.Util
import java.util.concurrent.ConcurrentHashMap

class AsyncWidgetVisibleManager {

    // 待同步请求（刚允许显示、等加载完成再显示/不显示）的View
    private val requestingWidgets = ConcurrentHashMap<VisibleRule, RequestInfo>()

    // 已经就绪（加载完成！）的View
    private val readyWidgets = ConcurrentHashMap<VisibleRule, MutableList<ShowCallback>>()

    // 已通知展现事件的Widget
    private val notifiedDisplayEventWidgets : ConcurrentHashMap.KeySetView<VisibleRule, Boolean> = ConcurrentHashMap.newKeySet()

    // 超时时间（ms）
    private val TIMEOUT_DURATION = 800L

    // 超时检查Handler
    private var timeoutHandler: Handler? = null

    private val tag = Util.d("")

    /**
     * 注册待加载组件，并开始超时计时
     */
    fun registerWidget(view: VisibleRule, protoFrom: Int = 1) {
        requestingWidgets[view] = RequestInfo(System.currentTimeMillis(), protoFrom)
        LogUtil.d(tag, Util.d("") + view.javaClass.simpleName)
        scheduleTimeoutCheck()
    }

    /**
     * 本地加载，释放允许显示
     */
    fun ready2Show(view: VisibleRule, callback: ShowCallback) {
        LogUtil.d(tag, Util.d("") + view.javaClass.simpleName)
        // 加入就绪列表，保存并记得回调通知
        val list = readyWidgets[view]
        if (list == null) {
            readyWidgets[view] = mutableListOf(callback)
        } else {
            list.add(callback)
        }
        // 请求逻辑
        if (!removeOneRequest(requestingWidgets, view)) {
            // 所有请求都ready了，且当前view满足可显示条件，就回调一次onAllowedToShow
            if (areRequestAllReady(requestingWidgets) && canShow(view)) {
                LogUtil.d(
                    tag,
                    Util.d("") + view.javaClass.simpleName + Util.d("") + callback.hashCode()
                )
                callback.onAllowedToShow()
            }
        }
        // 请求逻辑结束后才走处理READY列表
        if (areRequestAllReady(requestingWidgets)) {
            // Reached only when no request holds a positive count, so callbacks wait for the
            // slowest registered load.
            processReadyWidgets()
        }
    }

    /**
     * Also forgets shown widgets, so later registrations start with no exclusion conflicts.
     */
    fun clear() {
        timeoutHandler?.removeCallbacksAndMessages(null)
        requestingWidgets.clear()
        readyWidgets.clear()
        notifiedDisplayEventWidgets.clear()
    }

    /**
     * Views that fail canShow are dropped by the final clear without their callbacks running. Each
     * view shown is marked as notified, so later keys in the same pass treat it as a conflict.
     */
    private fun processReadyWidgets() {
        readyWidgets.keys.forEach { view ->
            if (canShow(view)) {
                notifyWidgetCanShow(view)
            }
        }
        readyWidgets.clear()
    }

    private fun areRequestAllReady(requests: ConcurrentHashMap<VisibleRule, RequestInfo>): Boolean {
        // True for an empty map. Entries registered with a count of zero or less never block.
        return requests.values.all { it.protoFrom <= 0 }
    }

    private fun notifyWidgetCanShow(view: VisibleRule) {
        val list = readyWidgets[view]
        LogUtil.d(tag, Util.d("") + view.javaClass.simpleName)
        notifiedDisplayEventWidgets.add(view)
        readyWidgets.remove(view)
        list?.forEach {
            it.onAllowedToShow()
        }
    }

    /**
     * Drops the whole request whatever count remains, but queued callbacks wait for the next
     * ready2Show or timeout check.
     */
    fun notifyLoadFailed(view: VisibleRule, reason: String) {
        LogUtil.d(tag, Util.d("") + view.javaClass.simpleName + Util.d("") + reason)
        removeWidget(requestingWidgets, view)
    }

    private fun removeWidget(
        requests: ConcurrentHashMap<VisibleRule, RequestInfo>,
        visibleRule: VisibleRule
    ): Boolean {
        if (requests.remove(visibleRule) != null) {
            return true
        }
        return false
    }

    private fun removeOneRequest(
        requests: ConcurrentHashMap<VisibleRule, RequestInfo>,
        visibleRule: VisibleRule
    ): Boolean {
        // Returns false for an unregistered view, and also when the count is still above zero
        // after the decrement.
        requests[visibleRule]?.apply {
            protoFrom-- // 组件显示请求-1
            if (protoFrom <= 0) {
                // 组件显示请求已全部加载完成，从等待列表移除
                requests.remove(visibleRule)
                return true
            }
        }
        return false
    }

    private fun scheduleTimeoutCheck() {
        timeoutHandler?.removeCallbacksAndMessages(null)
        timeoutHandler = Handler(Looper.getMainLooper())
        timeoutHandler?.postDelayed({
            checkAndHandleTimeout()
        }, TIMEOUT_DURATION)
    }

    private fun checkAndHandleTimeout() {
        val currentTime = System.currentTimeMillis()
        // 超时检查：优先确保等待的请求都RDY
        val timeoutWidgets = mutableSetOf<VisibleRule>()
        LogUtil.d( tag, Util.d("") + requestingWidgets.size)
        requestingWidgets.forEach { (view, requestInfo) ->
            if (currentTime - requestInfo.registerTimestamp > TIMEOUT_DURATION) {
                timeoutWidgets.add(view)
                LogUtil.w(
                    tag,
                    Util.d("") + view.javaClass.simpleName
                )
            }
        }

        timeoutWidgets.forEach {
            removeWidget(requestingWidgets, it)
        }

        // The timer stops once nothing is pending. Otherwise it is reposted until every request
        // expires or reports ready.
        if (areRequestAllReady(requestingWidgets)) {
            processReadyWidgets()
        } else {
            // 如果有未就绪的组件，继续等待
            scheduleTimeoutCheck()
        }
    }

    // 冲突View是否已显示，或者待显示
    private fun hasConflictWidget(exclusionWidgets: Set<WidgetType>): Boolean {
        // 待显示组件
        readyWidgets.keys.forEach { view ->
            if (exclusionWidgets.contains(view.widgetType)) return true
        }
        // 待加载组件
        requestingWidgets.forEach { (view, requestInfo) ->
            if (requestInfo.protoFrom > 0 && exclusionWidgets.contains(view.widgetType)) return true
        }
        // 已分发展现事件的组件
        notifiedDisplayEventWidgets.forEach { view ->
            if (exclusionWidgets.contains(view.widgetType)) return true
        }
        return false
    }

    /**
     * A type counts as a conflict if it is queued, still loading with a positive count, or already
     * shown.
     */
    private fun canShow(view: VisibleRule): Boolean {
         if (view.invisibleCondition()) {
             LogUtil.d(
                 tag,
                 Util.d("") + view.javaClass.simpleName
             )
             return false
         }
        if (hasConflictWidget(view.invisibleWhenTheseViewVisible())) {
            LogUtil.d(
                tag,
                Util.d("") + view.javaClass.simpleName
            )
            return false
        }
        return true
    }

    /**
     * removeOneRequest changes protoFrom in place, so the map entry itself carries the remaining
     * count.
     */
    data class RequestInfo(
        val registerTimestamp: Long, // 注册时间戳，用于判断请求是否超时
        var protoFrom: Int,  // 预期请求次数，每回调一次ready2Show则-1，0则说明所有请求都已完成
    )

    interface ShowCallback {
        fun onAllowedToShow()
    }
}
