/*
 * Models one sleep-activity task and exposes it through the DefaultTask contract. Each daily apply
 * and task window is an offset in seconds added to serverStartTimeSec, and the result is compared
 * with the current epoch second. getTaskState combines these window checks with node completion,
 * winNodes and started to choose a TaskState. getTaskDesc, isShowValueProgress and applySuccess
 * read that computed state, so every call re-evaluates the clock instead of using a stored value.
 */
package com.netease.gl.serviceact.bean.act.sleep

import com.google.gson.reflect.TypeToken
import com.netease.gl.serviceact.bean.act.immerse.DefaultTask
import com.netease.gl.serviceact.bean.act.immerse.IReward
import com.netease.gl.serviceact.bean.act.immerse.TaskSourceType
import com.netease.gl.serviceact.bean.act.immerse.TaskState
import com.netease.xcrash.Util
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * actId, checkBindingRole, started and winNodes are var and can change after construction. A null
 * or empty winNodes is what isTaskAcquired treats as acquired. equals, hashCode and toString are
 * written out by hand over all twenty constructor fields.
 */
data class ActSleepInfo(
    @JvmField var actId: String?,
    val asId: String?,
    var checkBindingRole: Boolean = false,
    val commonFeedsId: String?,
    val completedValues: Int?,
    val dailyApplyEndTime: Int?,
    val dailyApplyStartTime: Int?,
    val dailyDoTaskEndTime: Int?,
    val dailyDoTaskStartTime: Int?,
    val ext: SleepTaskExt? = null,
    val floatIcon: String?,
    val floatTitle: String?,
    val icon: String?,
    val serverStartTimeSec: Long?,
    val showIndex: Int,
    var started: Boolean = false,
    val title: String?,
    val nodes: List<SleepNodeInfo>?,
    var winNodes: List<String>?,
    val prizes: List<SleepPrizeInfo>?
) : DefaultTask() {
    override fun getActId(): String? = actId


    companion object {
        /**
         * A single TypeToken for List<ActSleepInfo> is kept so callers can give Gson the generic
         * list type through getLIST_TYPE_TOKEN.
         */
        private val LIST_TYPE_TOKEN = object : TypeToken<List<ActSleepInfo>>() {}

        fun getLIST_TYPE_TOKEN() = LIST_TYPE_TOKEN
    }

    // 当前时间（秒）
    private fun currentTime(): Long {
        // Integer division truncates to whole seconds, matching serverStartTimeSec and the daily
        // offsets; for example, 5999 ms becomes 5 s.
        return System.currentTimeMillis() / 1000
    }

    @Suppress("RedundantIf")
    private fun isEverDone() = if (nodes?.find { node -> node.completed() == true } != null) true else false

    @Suppress("RedundantIf")
    private fun isBeforeApplyStartTime() = if (currentTime() < (serverStartTimeSec ?: 0) + (dailyApplyStartTime
                ?: 0)
    ) true else false

    @Suppress("RedundantIf")
    private fun isBeforeApplyEndTime() = if (currentTime() < (serverStartTimeSec ?: 0) + (dailyApplyEndTime
                ?: 0)
    ) true else false

    @Suppress("RedundantIf")
    private fun isBeforeTaskStartTime() = if (currentTime() < (serverStartTimeSec ?: 0) + (dailyDoTaskStartTime
                ?: 0)
    ) true else false

    @Suppress("RedundantIf")
    private fun isBeforeTaskEndTime() = if (currentTime() < (serverStartTimeSec ?: 0) + (dailyDoTaskEndTime
                ?: 0)
    ) true else false

    override fun acquireRewardMineRoleLevel(): Int {
        return 0
    }

    @Suppress("RedundantIf")
    private fun isApplyEndBeforeTaskStartTime() = if ((dailyApplyEndTime ?: 0) < (dailyDoTaskStartTime
                ?: 0)
    ) true else false

    fun applySuccess() {
        // winNodes is cleared only while the state is RewardAvailable and the task is not
        // acquired. Emptying it makes isTaskAcquired true, so later state checks take the acquired
        // paths; for example, RewardAvailable before apply end becomes NotStarted.
        if (taskState == TaskState.RewardAvailable && !isTaskAcquired) {
            winNodes = emptyList()
        }
    }

    fun isBindVideoStream(): Boolean {
        return !commonFeedsId.isNullOrEmpty()
    }

    fun isResultShowing(): Boolean {
        // Unlike the second-based checks, this compares milliseconds against the end time cached
        // under asId. A null asId or a missing entry gives 0L, so the result is false.
        return System.currentTimeMillis() < (asId?.let { ActSleepInfoResult.SHOW_END_TIME_CACHE[it] }
                ?: 0L)
    }

    override fun isSleepTask() = true

    fun getCurrentDoingNode(): SleepNodeInfo? {
        // Returns the first node, in list order, whose completed() is false; nodes with a null
        // completed() are skipped.
        return nodes?.find { it.completed() == false }
    }

    fun getNextNode(): SleepNodeInfo? {
        // Looks for the node whose order is one above the current node's, so current order 2 finds
        // order 3. Returns null if no node is in progress, its order is null, or no successor
        // exists.
        val order = getCurrentDoingNode()?.order ?: return null
        return nodes?.find { it.order?.toInt() == order.toInt().inc() }
    }

    override fun getSourceType(): TaskSourceType {
        return TaskSourceType.Sleep
    }

    override fun getTaskIcon(): String? {
        return icon
    }

    override fun getTaskId(): String? {
        return asId
    }

    override fun getTaskOrder(): Int {
        // showIndex is shifted down by one, so showIndex 1 gives task order 0.
        return showIndex.dec()
    }

    @Suppress("UNCHECKED_CAST")
    override fun getTaskRewards(): List<IReward>? {
        // The prize list is cast unchecked to List<IReward>; its elements are not converted.
        return prizes as List<IReward>?
    }

    override fun isCheckBindingRole(): Boolean {
        return checkBindingRole
    }

    override fun getTaskDesc(): String? {
        // Picks the popup subtitle from ext for the computed state. A null ext gives null, and any
        // other state gives an empty string.
        return when (taskState) {
            TaskState.NotStarted -> ext?.notStartedPopupSubtitle
            TaskState.Available -> ext?.availablePopupSubtitle
            TaskState.Started -> ext?.readingPopupSubtitle
            TaskState.Completed -> ext?.completedPopupSubtitle
            TaskState.RewardAvailable -> ext?.availableTomorrowPopupSubtitle
            TaskState.RewardUnavailable -> ext?.unavailableTomorrowPopupSubtitle
            else -> ""
        }
    }

    override fun getTaskDoUrl(): String? {
        return null
    }

    override fun getTaskState(): TaskState {
        // The order of checks matters. Before the apply start, an unacquired task is
        // RewardUnavailable and an acquired one is NotStarted. Up to the task end, the result
        // splits by offset order. After the task end, the task is RewardUnavailable if any node
        // was ever completed, otherwise NotStarted.
        return when {
            isBeforeApplyStartTime() -> when {
                !isTaskAcquired -> TaskState.RewardUnavailable
                else -> TaskState.NotStarted  // 今日任务尚未开始
            }
            isBeforeTaskEndTime() -> {
                // Example with offsets applyEnd 3600 and taskStart 7200: at 5000 s past
                // serverStartTimeSec the apply window has closed but the task has not started, so
                // the result is NotStarted whether or not the task is acquired.
                if (isApplyEndBeforeTaskStartTime()) {
                    // 报名截止早于任务开始
                    when {
                        isBeforeApplyEndTime() -> when {
                            !isTaskAcquired -> TaskState.RewardAvailable
                            else -> TaskState.NotStarted
                        }
                        isBeforeTaskStartTime() -> TaskState.NotStarted
                        isTaskCompleted -> TaskState.Completed
                        isStartGameTask -> TaskState.Started
                        else -> TaskState.Available
                    }
                } else {
                    // 报名截止不早于任务开始
                    when {
                        // Here the task starts at or before the apply end. Until the task starts,
                        // and again while the apply window is still open, an unacquired task
                        // reports RewardAvailable.
                        isBeforeTaskStartTime() -> when {
                            !isTaskAcquired -> TaskState.RewardAvailable
                            else -> TaskState.NotStarted
                        }
                        // 任务已开始，报名未截止
                        isBeforeApplyEndTime() -> when {
                            !isTaskAcquired -> TaskState.RewardAvailable
                            isTaskCompleted -> TaskState.Completed
                            isStartGameTask -> TaskState.Started
                            else -> TaskState.Available
                        }
                        // 任务已完成
                        isTaskCompleted -> TaskState.Completed
                        // 已经开始，进行中
                        isStartGameTask -> TaskState.Started
                        // 任务进行中，可以做任务
                        else -> TaskState.Available
                    }
                }
            }
            // 任务已结束，曾完成过节点
            isEverDone() -> TaskState.RewardUnavailable
            else -> TaskState.NotStarted
        }
    }

    override fun getTaskTitle(): String? {
        return title
    }

    override fun getTaskTotalValues(): Int {
        // Sums requireValue over all nodes, counting null as 0; for example, 30, null and 45 give
        // 75. A null node list gives 0.
        return this.nodes?.sumBy { it.requireValue ?: 0 } ?: 0
    }

    override fun getTaskCompletedValues(): Int {
        return this.completedValues ?: 0
    }

    override fun isTaskAcquired(): Boolean {
        // A null or empty winNodes counts as acquired; any entry means not acquired.
        if (this.winNodes.isNullOrEmpty()) {
            return true
        }
        return false
    }

    override fun isStartGameTask(): Boolean {
        return started
    }

    override fun isTaskCompleted(): Boolean {
        // True when no node has completed() == false. A null or empty node list therefore counts
        // as completed, and so do nodes whose completed() is null.
        return this.nodes?.find { it.completed() == false } == null
    }

    override fun isWeekTask(): Boolean = false

    override fun isDayTask(): Boolean = false

    override fun isMonthTask(): Boolean = false

    override fun isShowValueProgress(): Boolean {
        // Progress is shown only while the computed state is Started, and the state is
        // re-evaluated from the clock on each call.
        if (taskState == TaskState.Started) {
            return true
        }
        return false
    }

    override fun canCompleteTomorrow(): Boolean {
        return false
    }

    override fun getTaskRewardSuccessTip(): String? {
        return null
    }

    fun getApplyStartTime(): String? {
        // Absolute apply start in seconds, with null parts counted as 0. It is multiplied by 1000
        // into a millisecond Long for SimpleDateFormat, using a fixed Locale.CHINA.
        val applyStartTime = (this.serverStartTimeSec ?: 0) + (this.dailyApplyStartTime
                ?: 0)
        val dateFormat = SimpleDateFormat(Util.d(""), Locale.CHINA)
        return try {
            // Any exception raised while formatting yields an empty string instead of propagating.
            dateFormat.format(applyStartTime * 1000)
        } catch (e: Exception) {
            ""
        }
    }

    fun getTaskStartTime(): String? {
        // Same computation as getApplyStartTime, but the offset is dailyDoTaskStartTime.
        val taskStartTime = (this.serverStartTimeSec ?: 0) + (this.dailyDoTaskStartTime
                ?: 0)
        val dateFormat = SimpleDateFormat(Util.d(""), Locale.CHINA)
        return try {
            dateFormat.format(taskStartTime * 1000)
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Compares every constructor property in declaration order and returns false at the first
     * difference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActSleepInfo) return false

        if (actId != other.actId) return false
        if (asId != other.asId) return false
        if (checkBindingRole != other.checkBindingRole) return false
        if (commonFeedsId != other.commonFeedsId) return false
        if (completedValues != other.completedValues) return false
        if (dailyApplyEndTime != other.dailyApplyEndTime) return false
        if (dailyApplyStartTime != other.dailyApplyStartTime) return false
        if (dailyDoTaskEndTime != other.dailyDoTaskEndTime) return false
        if (dailyDoTaskStartTime != other.dailyDoTaskStartTime) return false
        if (ext != other.ext) return false
        if (floatIcon != other.floatIcon) return false
        if (floatTitle != other.floatTitle) return false
        if (icon != other.icon) return false
        if (serverStartTimeSec != other.serverStartTimeSec) return false
        if (showIndex != other.showIndex) return false
        if (started != other.started) return false
        if (title != other.title) return false
        if (nodes != other.nodes) return false
        if (winNodes != other.winNodes) return false
        if (prizes != other.prizes) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the same fields as equals, in the same order, with multiplier 31 and null as 0, so
        // equal objects always hash equally.
        var result = actId?.hashCode() ?: 0
        result = 31 * result + (asId?.hashCode() ?: 0)
        result = 31 * result + checkBindingRole.hashCode()
        result = 31 * result + (commonFeedsId?.hashCode() ?: 0)
        result = 31 * result + (completedValues?.hashCode() ?: 0)
        result = 31 * result + (dailyApplyEndTime?.hashCode() ?: 0)
        result = 31 * result + (dailyApplyStartTime?.hashCode() ?: 0)
        result = 31 * result + (dailyDoTaskEndTime?.hashCode() ?: 0)
        result = 31 * result + (dailyDoTaskStartTime?.hashCode() ?: 0)
        result = 31 * result + (ext?.hashCode() ?: 0)
        result = 31 * result + (floatIcon?.hashCode() ?: 0)
        result = 31 * result + (floatTitle?.hashCode() ?: 0)
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + (serverStartTimeSec?.hashCode() ?: 0)
        result = 31 * result + showIndex.hashCode()
        result = 31 * result + started.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (nodes?.hashCode() ?: 0)
        result = 31 * result + (winNodes?.hashCode() ?: 0)
        result = 31 * result + (prizes?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Joins the Util.d label pieces with each field value in declaration order and closes with
        // ")".
        return Util.d("") + actId + Util.d("") + asId +
                Util.d("") + checkBindingRole + Util.d("") +
                commonFeedsId + Util.d("") + completedValues +
                Util.d("") + dailyApplyEndTime +
                Util.d("") + dailyApplyStartTime +
                Util.d("") + dailyDoTaskEndTime +
                Util.d("") + dailyDoTaskStartTime + Util.d("") + ext +
                Util.d("") + floatIcon + Util.d("") + floatTitle +
                Util.d("") + icon + Util.d("") + serverStartTimeSec +
                Util.d("") + showIndex + Util.d("") + started +
                Util.d("") + title + Util.d("") + nodes + Util.d("") +
                winNodes + Util.d("") + prizes + ")"
    }


}
