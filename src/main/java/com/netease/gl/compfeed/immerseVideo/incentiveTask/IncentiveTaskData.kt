/*
 * Holds one squareId's incentive task payload (counting, timing, circling and new-user-guide
 * subtasks) with currency data and client-side timers, and derives from it what the video task
 * entry can do and show. Subtasks are picked out of task.tasks on every read, so derived getters
 * follow whatever task currently holds. Availability has a priority: counting first, timing only
 * when counting can't run, and in the V2 widget circling only when neither can. Each check method
 * pairs with a set method that stamps the current time into task.localState, which turns the check
 * off while TimeUtil.isSameDay matches that stamp. Changes reach registered TaskListeners through
 * the notify methods, and the top-level helpers convert and format seconds and milliseconds.
 */
package com.netease.gl.compfeed.immerseVideo.incentiveTask

import com.netease.xcrash.Util
import com.google.gson.reflect.TypeToken
import com.netease.gl.compfeed.immerseVideo.incentiveTask.view.IncentiveTaskEntryView.TaskEntryVersion
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.TimeUtil
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.model.currency.CurrencyInfo
import com.netease.gl.serviceact.bean.act.incentive.CurrencyPendantStatusInfo
import com.netease.gl.serviceact.bean.act.incentive.IncentiveStaticConfig
import com.netease.gl.serviceact.bean.act.incentive.IncentiveTask
import com.netease.gl.serviceact.bean.act.incentive.IncentiveTaskInfo
import org.json.JSONObject

/**
 * Null counts as zero seconds, so 5 becomes 5000L. The Int is widened to Long before multiplying,
 * so large second counts don't overflow Int.
 */
fun Int?.secondToMillisecond(): Long = (this?.toLong() ?: 0) * 1000

/**
 * This function and the extension above both compile to a static method taking an Integer in the
 * same file class, so distinct JVM names are needed to avoid a signature clash.
 */
@JvmName("secondToMillisecondOf")
fun secondToMillisecond(second: Int?): Long = second.secondToMillisecond()

/**
 * Separates this function's JVM name from the secondToText extension below, for the same reason.
 */
@JvmName("secondToTextOf")
fun secondToText(second: Int?): String = second.secondToText()

/**
 * Formats a number of seconds as hour/minute/second text; empty for null or negative input.
 */
fun Int?.secondToText(): String {
    if (this == null || this < 0) {
        return ""
    }
    val minuteSuffix = Util.d("")
    // The hour branch drops leftover seconds. For 3725, h = 1 and m = 125, so the text is 1, the
    // hour suffix, 2 and the minute suffix. With no leftover minutes, as for 7200, only the hour
    // part is returned.
    if (this >= 3600) {
        val h = this / 3600
        val m = this % 3600
        val hourSuffix = Util.d("")
        return if (m > 0) h.toString() + hourSuffix + m / 60 + minuteSuffix else h.toString() + hourSuffix
    } else if (this >= 60) {
        // The minute branch appends seconds as a bare number with no suffix: 90 gives 1, the
        // minute suffix, then 30, and 120 gives just 2 and the suffix.
        val m = this / 60
        val s = this % 60
        return if (s > 0) m.toString() + minuteSuffix + s else m.toString() + minuteSuffix
    } else {
        // Below a minute the plain number is returned with no unit, so 45 gives 45.
        return this.toString()
    }
}

/**
 * A zero or negative count gives a fixed text. More than one minute gives minutes and zero-padded
 * seconds, and anything else gives whole seconds. For example, 125000 gives 2:05, exactly 60000
 * gives 60, and 999 gives 0 because the division truncates.
 */
fun Long.formatMillisForHint(): String {
    val second = this / 1000
    return if (this <= 0) {
        Util.d("")
    } else if (this > 60000) {
        val min = second / 60
        val sec = second % 60
        "${min}:${if (sec < 10) "0$sec" else sec}"
    } else {
        "$second"
    }
}

/**
 * Pairs server task info, currency and static config JSON with mutable client state: phase states
 * and millisecond timers kept locally between server refreshes. Because this is a data class,
 * copy() builds a fresh instance whose listener list starts empty and whose ownerUid is read again
 * at copy time.
 */
data class IncentiveTaskData(
    val squareId: String,
    var task: IncentiveTaskInfo,
    var currencyInfo: CurrencyInfo,
    var currencyPendantStatusInfo: CurrencyPendantStatusInfo?,
    var staticConfig: String?,
    var taskVersion: TaskEntryVersion = TaskEntryVersion.V2,
    var countingTimingState: CountingTimingState = CountingTimingState.Default,
    var circlingState: CirclingState = CirclingState.Default,
    var userGuideState: NewUserGuideState = NewUserGuideState.Default,
    var localTimingTime: Long = 0,
    var localCirclingTime: Long = 0,
    var localGuideTime: Long = 0,
    var localCirclingCount: Int = 0,
    var localCirclingAmount: Int = 0,
    var isRiskUser: Boolean = false,
    var incentive30State: Incentive30TaskState = Incentive30TaskState.Default
) {
    /**
     * An ArrayList, so a listener registered twice receives every event twice, and each unregister
     * removes one occurrence. Callbacks run inside forEach over this list, so a listener must not
     * register or unregister during a notify call, or the iteration throws
     * ConcurrentModificationException.
     */
    private val listenerSet = ArrayList<TaskListener>()

    /** The account the task was loaded for: the uid signed in when it was built. */
    val ownerUid: String? = RepoHelper.getUid()

    // Read from the static config JSON, with a fallback text when absent
    val awardName: String by lazy {
        // Parsed once on first access, so assigning staticConfig later does not refresh this
        // value. A null parse result, a missing key or a non-string value yields the fallback
        // text.
        JsonUtil.fromJson(
            staticConfig,
            object : TypeToken<Map<String, Any>>() {}
        )?.get(Util.d("")) as? String ?: Util.d("")
    }

    /**
     * Read lazily from the same config map as awardName and likewise fixed after first access. It
     * is null when the key is absent or the value is not a string.
     */
    val newIcon: String? by lazy {
        JsonUtil.fromJson(
            staticConfig,
            object : TypeToken<Map<String, Any>>() {}
        )?.get(Util.d("")) as? String
    }

    val isWidgetV2: Boolean get() = taskVersion == TaskEntryVersion.V2

    /**
     * True only when the task exists and its user status marks today as finished; a null anywhere
     * in the chain counts as not finished.
     */
    private fun finishAllCirclingTask(): Boolean = circlingTask?.userStatuses?.todayFinish == true

    private fun finishAllTimingTask(): Boolean = timingTask?.userStatuses?.todayFinish == true

    /**
     * Risk users never get circling. In the V2 widget, unless isCircleOnly is set, circling is
     * offered only when counting and timing are both unavailable, which puts it last after
     * counting and timing. Outside V2, only the circling task's own canDoTask decides.
     */
    fun canDoCirclingTask(isCircleOnly: Boolean): Boolean {
        if (isRiskUser) {
            return false
        }
        return when {
            circlingTask == null -> {
                return false
            }

            isWidgetV2 -> {
                if (isCircleOnly) {
                    return circlingTask?.canDoTask() ?: false
                } else {
                    return !canDoCountingTask() && !canDoTimingTask() && (circlingTask?.canDoTask() ?: false)
                }
            }

            else -> {
                return circlingTask?.canDoTask() ?: false
            }
        }
    }

    /**
     * Counting is doable while the task allows it and progress is still below the highest step.
     * For steps 3, 6 and 9, progress 6 gives 6 < 9, true, and progress 9 gives false. A null or
     * empty step list makes the bound 0.
     */
    fun canDoCountingTask(): Boolean {
        return when {
            isRiskUser -> false
            countingTask == null -> false
            else -> {
                val userStatus = countingTask?.userStatuses ?: return false
                // The elvis operator binds tighter than &&, so this reads as (canDoTask or false)
                // and then the progress check.
                return countingTask?.canDoTask() ?: false &&
                        userStatus.progress < (userStatus.stepStatuses?.maxOfOrNull { it.step }
                    ?: 0)
            }
        }
    }

    /**
     * Timing yields to counting. It is doable only when counting is not, the timing task allows
     * it, and a next step exists: nextTimingStepTodo is -1 when there is none and at least 1
     * otherwise.
     */
    fun canDoTimingTask(): Boolean {
        return when {
            isRiskUser -> false
            timingTask == null -> false
            else -> {
                return !canDoCountingTask() &&
                        (timingTask?.canDoTask() ?: false) &&
                        nextTimingStepTodo > 0
            }
        }
    }

    /**
     * Circling is checked here in non-circle-only mode, so in V2 it only counts when the other two
     * are unavailable.
     */
    fun canDoVideoTask(): Boolean = canDoCirclingTask(false) || canDoTimingTask() || canDoCountingTask()

    /**
     * Sums the upper limits of the counting, timing and circling tasks; a missing task or status
     * adds 0.
     */
    val availableAmount: Int
        get() = listOf(countingTask, timingTask, circlingTask).sumOf { it?.userStatuses?.amountUpperLimit ?: 0 }

    /**
     * A zero or negative balance gives an empty string, which showNormalText treats as nothing to
     * show.
     */
    val balanceText: String
        get() = currencyInfo.balance.toInt().let { if (it > 0) it.toString() else "" }

    /**
     * The server's fixedDurationSec in milliseconds, so 15 becomes 15000. A null or non-positive
     * value falls back to DEFAULT_DURATION_4_CIRCLING; the counting and timing durations below
     * follow the same rule with their own fields and defaults.
     */
    val circlingCircleDuration: Long
        get() = circlingTask?.fixedDurationSec?.let {
            if (it > 0) it * 1000L else DEFAULT_DURATION_4_CIRCLING
        } ?: DEFAULT_DURATION_4_CIRCLING

    /**
     * Shows the circling-end bubble only in the V2 widget, only when it has not been shown today,
     * and only when the circling task is finished today. A missing localState makes the last show
     * time 0, the epoch.
     */
    fun checkShowCirclingEnd(): Boolean {
        val urlLocalState = task.localState
        val showTime = urlLocalState?.showCirclingEndTime ?: 0
        val currentTime = System.currentTimeMillis()
        var isToday = TimeUtil.isSameDay(currentTime, showTime)
        var showFinishTask = false
        if (isWidgetV2 && !isToday) {
            showFinishTask = finishAllCirclingTask()
        }
        return showFinishTask
    }

    /**
     * Counting welcome: not yet shown today and counting is currently doable.
     */
    fun checkShowCountingWelcome(): Boolean {
        val urlLocalState = task.localState
        val showTime = urlLocalState?.showCountingWelcomeTime ?: 0
        val currentTime = System.currentTimeMillis()
        var isToday = TimeUtil.isSameDay(currentTime, showTime)
        return isToday.not() && canDoCountingTask()
    }

    /**
     * Inactive notice: not yet shown today, and the pendant info exists and allows showing. Null
     * pendant info gives false.
     */
    fun checkShowInactiveNotify(): Boolean {
        val showTime = task.localState?.showInactiveNotifyTime ?: 0
        val currentTime = System.currentTimeMillis()
        val isSameDay = TimeUtil.isSameDay(currentTime, showTime)
        return isSameDay.not() && currencyPendantStatusInfo?.canShowPendant() == true
    }

    /**
     * Timing end: not yet shown today and the timing task is finished today. Unlike the circling
     * check, this one is not limited to the V2 widget.
     */
    fun checkShowTimingEnd(): Boolean {
        val urlLocalState = task.localState
        val showTime = urlLocalState?.showTimingEndTime ?: 0
        val currentTime = System.currentTimeMillis()
        var isToday = TimeUtil.isSameDay(currentTime, showTime)
        return isToday.not() && finishAllTimingTask()
    }

    /**
     * Timing welcome: not yet shown today, counting not doable and timing doable. canDoTimingTask
     * already requires counting to be unavailable.
     */
    fun checkShowTimingWelcome(): Boolean {
        val urlLocalState = task.localState
        val showTime = urlLocalState?.showTimingWelcomeTime ?: 0
        val currentTime = System.currentTimeMillis()
        var isToday = TimeUtil.isSameDay(currentTime, showTime)
        return isToday.not() && canDoCountingTask().not() && canDoTimingTask()
    }

    /**
     * While the new-user guide is active, the icon comes from a key in the guide task's ext JSON.
     * A missing ext or malformed JSON gives null, and a missing key gives optString's empty
     * string. Otherwise the static config's collapseWidgetIcon is used, falling back to newIcon
     * when the config is null or has none.
     */
    val collapseWidgetIcon: String?
        get() {
            return if (showNewUserGuideTask()) {
                newUserGuideTask?.ext?.let {
                    kotlin.runCatching {
                        val ext = JSONObject(it)
                        return@runCatching ext.optString(Util.d(""))
                    }.getOrNull()
                }
            } else {
                JsonUtil.fromJson(staticConfig, IncentiveStaticConfig::class.java)?.let {
                    it.collapseWidgetIcon ?: newIcon
                } ?: newIcon
            }
        }

    val countingCircleDuration: Long
        get() = countingTask?.watchVideoIntervalSec?.let { if (it > 0) it * 1000L else DEFAULT_DURATION_4_COUNTING }
            ?: DEFAULT_DURATION_4_COUNTING

    /**
     * Each subtask getter filters task.tasks again on every read and drops null entries. It picks
     * the lowest order among matches, so duplicates of one kind resolve to the first by order. The
     * result is null when nothing matches or tasks is null.
     */
    val countingTask: IncentiveTask?
        get() = task.tasks?.filterNotNull()?.filter { it.isVideoCountingTask() }?.minByOrNull { it.order }

    val circlingTask: IncentiveTask?
        get() = task.tasks?.filterNotNull()?.filter { it.isVideoCirclingTask() }?.minByOrNull { it.order }

    val timingTask: IncentiveTask?
        get() = task.tasks?.filterNotNull()?.filter { it.isVideoTimingTask() }?.minByOrNull { it.order }

    val newUserGuideTask: IncentiveTask?
        get() = task.tasks?.filterNotNull()?.filter { it.isNewUserGuideTask() }?.minByOrNull { it.order }

    val inactiveNotifyBubbleContent: String
        get() = Util.d("")

    /**
     * Fills the remaining-day count into a template; empty when there is no pendant info.
     */
    val inactiveNotifyBubbleTitle: String
        get() = currencyPendantStatusInfo?.let {
            Util.d("").replace(
                Util.d(""),
                "" + it.leftDay
            )
        } ?: ""

    /**
     * The static config is parsed on every read; empty when the config or the field is missing.
     */
    val lottieUrl: String
        get() = JsonUtil.fromJson(staticConfig, IncentiveStaticConfig::class.java)?.widgetDepositAnimation
            ?: ""

    /**
     * Status of the guide task's last listed step, taken in list order rather than sorted by step.
     */
    val newUserGuideTaskStatus: String?
        get() = newUserGuideTask?.userStatuses?.stepStatuses?.lastOrNull()?.status

    /**
     * Counts from progress to the guide task's next step above it. For steps 1, 3 and 5 with
     * progress 1, the next step is 3, so 2 is returned. With no later step, next is 0 and the
     * result clamps to 0.
     */
    val newUserGuideTaskStep: Int
        get() {
            val userStatus = newUserGuideTask?.userStatuses ?: return 0
            val next = userStatus.stepStatuses?.sortedBy { it.step }
                ?.firstOrNull { it.step > userStatus.progress }?.step ?: 0
            return (next - userStatus.progress).coerceAtLeast(0)
        }

    /**
     * Report interval of the next timing step above progress. Int.MAX_VALUE stands for no timing
     * task, no later step, or a non-positive interval.
     */
    val nextTimingStepInterval: Int
        get() {
            val userStatuses = timingTask?.userStatuses ?: return Int.MAX_VALUE
            val nextStepStatus = userStatuses.stepStatuses?.sortedBy { it.step }?.firstOrNull { it.step > userStatuses.progress }
                ?: return Int.MAX_VALUE
            return if (nextStepStatus.reportWatchTimeInterval <= 0) Int.MAX_VALUE else nextStepStatus.reportWatchTimeInterval
        }

    /**
     * Distance to the next timing step, counted from the larger of progress and watchTime. With
     * steps 60, 120 and 300, progress 60 and watchTime 90, the next step is 120 and 30 is
     * returned; with watchTime 130, the raw -10 is raised to 1. Returns -1 when there is no next
     * step, which canDoTimingTask reads as nothing to do.
     */
    val nextTimingStepTodo: Int
        get() {
            val userStatuses = timingTask?.userStatuses ?: return -1
            val stepStatuses = userStatuses.stepStatuses ?: return -1
            val nextStepStatus = stepStatuses.sortedBy { it.step }.firstOrNull { it.step > userStatuses.progress } ?: return -1
            val c = userStatuses.progress.coerceAtLeast(userStatuses.watchTime)
            return (nextStepStatus.step - c).coerceAtLeast(1)
        }

    /**
     * Earliest progress reset time among all tasks that is later than minResetTime, or 0 if none.
     * For reset times 100 and 50 with minResetTime 60, only 100 passes, so 100 is returned.
     */
    fun getProgressResetTime(minResetTime: Long = 0): Long {
        val tasks = task.tasks ?: return 0
        return tasks.mapNotNull { it?.progressResetTime }
            .filter { it > minResetTime }
            .minOrNull() ?: 0
    }

    /**
     * Adds the amounts of counting and timing steps above their progress to the circling upper
     * limit minus its progress. Take counting steps 3 (amount 10) and 6 (amount 20) at progress 3,
     * no timing task, and a circling limit of 50 at progress 20: the result is 20 + 0 + 30 = 50.
     */
    val remainAvailableAmount: Int
        get() {
            return listOf(countingTask, timingTask).sumOf { task ->
                val userStatus = task?.userStatuses
                val stepStatuses = userStatus?.stepStatuses
                if (task != null && userStatus != null && stepStatuses != null) {
                    stepStatuses.filter { it.step > userStatus.progress }.sumOf { it.amount }
                } else {
                    0
                }
            } + (circlingTask?.userStatuses?.let { it.amountUpperLimit - it.progress } ?: 0)
        }

    /**
     * Phases are tested in the order counting, timing, circling, and the first match wins.
     * Counting uses localTimingTime directly. Timing wraps it by the timing circle, so 25000 with
     * a 10000 circle gives 5000. Circling uses localCirclingTime. The zero check keeps the Long
     * remainder from throwing ArithmeticException.
     */
    fun getStateCirclingCountedTime(state: Incentive30TaskState): Long = when {
        state.isCountingPhase() -> localTimingTime
        state.isTimingPhase() -> {
            val circlingDuration = getStateFixedCirclingDuration(state)
            if (circlingDuration != 0L) {
                localTimingTime % circlingDuration
            } else {
                0
            }
        }
        state.isCirclingPhase() -> localCirclingTime
        else -> 0
    }

    /**
     * Circle length for the phase, tested in the same order as above; 0 for a state in no phase.
     */
    fun getStateFixedCirclingDuration(state: Incentive30TaskState): Long = when {
        state.isCountingPhase() -> countingCircleDuration
        state.isTimingPhase() -> timingCircleDuration
        state.isCirclingPhase() -> circlingCircleDuration
        else -> 0
    }

    // Amount of the next pending step spread over the seconds since the last completed step
    val timeTaskCurrentStepAmountPerSec: Double
        get() {
            // Returns -1.0 when the timing task, its step list, or a step passing the first status
            // test is missing.
            val userStatuses = timingTask?.userStatuses ?: return -1.0
            val stepStatuses = userStatuses.stepStatuses ?: return -1.0
            val lastLastStep = stepStatuses.sortedBy { it.step }.firstOrNull { it.status == Util.d("") } ?: return -1.0
            // The divisor is the gap between that step and the highest step passing either status
            // test, or 0 when none do. For amount 30 at step 120 with the last matched step at 60,
            // the rate is 30 / 60 = 0.5.
            val lastFinishStep = userStatuses.stepStatuses?.sortedBy { it.step }?.lastOrNull { it.status == Util.d("") || it.status == Util.d("") }?.step ?: 0

            return try {
                lastLastStep.amount.toDouble() / (lastLastStep.step - lastFinishStep)
            } catch (t: Throwable) {
                -1.0
            }
        }

    val timingCircleDuration: Long
        get() = timingTask?.watchVideoIntervalSec?.let { if (it > 0) it * 1000L else DEFAULT_DURATION_4_TIMING }
            ?: DEFAULT_DURATION_4_TIMING

    /**
     * The larger of progress and watchTime, or -1 without a timing task.
     */
    val timingStartTime: Int
        get() {
            val userStatuses = timingTask?.userStatuses ?: return -1
            return userStatuses.progress.coerceAtLeast(userStatuses.watchTime)
        }

    // Seconds watched since the last completed step, including the local timer
    val timingStepProgress: Int
        get() {
            // Progress minus the highest step passing either status test, plus whole seconds of
            // the local timer. With progress 120, that step at 120 and localTimingTime 7500 ms,
            // the result is 0 + 7 = 7. Returns -1 only when the timing task has no user status.
            val currentKeyStepFinished = timingTask?.userStatuses?.stepStatuses?.sortedBy { it.step }?.lastOrNull {
                it.status == Util.d("") || it.status == Util.d("")
            }?.step ?: 0
            val userStatuses = timingTask?.userStatuses ?: return -1
            return userStatuses.progress - currentKeyStepFinished + (localTimingTime.toInt() / 1000)
        }

    /**
     * Rate times step progress, truncated to Int: 0.5 per second over 7 seconds gives 3. Returns
     * -1 when either input is negative.
     */
    val timingUpdatedAmount: Int
        get() = timeTaskCurrentStepAmountPerSec.let {
            val timingStepProgress1 = timingStepProgress
            if (it >= 0 && timingStepProgress1 >= 0) (it * (timingStepProgress1)).toInt() else -1
        }

    /**
     * Upper limit minus progress as text; empty when nothing is left or there is no circling
     * status.
     */
    val v2CirclingWelcomeBubbleContent: String
        get() {
            val circlingStatus = circlingTask?.userStatuses ?: return ""
            return (circlingStatus.amountUpperLimit - circlingStatus.progress).let {
                if (it > 0) it.toString() else ""
            }
        }

    /**
     * Amount of the first counting step above progress, as text; empty when there is no such step
     * or its amount is not positive.
     */
    val v2CountingWelcomeBubbleContent: String
        get() {
            val countingStatus = countingTask?.userStatuses ?: return ""
            return (countingStatus.stepStatuses
                ?.sortedBy { it.step }
                ?.firstOrNull { it.step > countingStatus.progress }
                ?.amount ?: 0).let {
                if (it > 0) it.toString() else ""
            }
        }

    val v2CountingWelcomeBubbleTitle1: String
        get() = Util.d("").replace(
            Util.d(""),
            awardName
        )

    /**
     * Same rule as the counting content above, applied to the timing task.
     */
    val v2TimingWelcomeBubbleContent: String
        get() {
            val timingStatus = timingTask?.userStatuses ?: return ""
            return (timingStatus.stepStatuses
                ?.sortedBy { it.step }
                ?.firstOrNull { it.step > timingStatus.progress }
                ?.amount ?: 0).let {
                if (it > 0) it.toString() else ""
            }
        }

    /**
     * Seconds left to the next timing step, formatted by secondToText and placed into a template.
     * With next step 300 and progress 120, the 180 seconds give 3 followed by the minute suffix.
     * Empty when nothing is left.
     */
    val v2TimingWelcomeBubbleTitle: String
        get() {
            val timingStatus = timingTask?.userStatuses ?: return ""
            return (timingStatus.stepStatuses
                ?.sortedBy { it.step }
                ?.firstOrNull { it.step > timingStatus.progress }
                ?.step ?: 0).minus(timingStatus.progress).let {
                if (it > 0) {
                    Util.d("").replace(
                        Util.d(""),
                        secondToText(it)
                    )
                } else {
                    ""
                }
            }
        }

    val v2CirclingEndBubbleTitle: String
        get() = Util.d("")

    val v2CirclingWelcomeBubbleTitle: String
        get() = Util.d("")

    val v2CountingWelcomeBubbleTitle2: String
        get() = Util.d("")

    // The texts of the first entry view (IncentiveTaskEntryView). A bubble shows only when both its
    // title and content are non-blank, so the ones left empty here show no bubble.

    /** The balance and the currency's name, which the entry view rolls as number and unit. */
    val showNormalText: Pair<String, Boolean>
        get() = if (balanceText.isEmpty()) Pair("", false)
        else Pair(balanceText + Util.d("") + currencyInfo.name.orEmpty(), true)

    val timingWelcomeBubbleTitle1: String
        get() = v2TimingWelcomeBubbleTitle

    val timingWelcomeBubbleContent1: String
        get() = v2TimingWelcomeBubbleContent

    val timingWelcomeBubbleTitle2: String
        get() = ""

    val timingWelcomeBubbleContent2: String
        get() = ""

    val countingWelcomeBubbleTitle1: String
        get() = v2CountingWelcomeBubbleTitle1

    val countingWelcomeBubbleContent1: String
        get() = v2CountingWelcomeBubbleContent

    val countingWelcomeBubbleTitle2: String
        get() = v2CountingWelcomeBubbleTitle2

    val countingWelcomeBubbleContent2: String
        get() = v2CountingWelcomeBubbleContent

    val timingEndBubbleTitle: String
        get() = ""

    val timingEndBubbleContent: String
        get() = ""

    /** After a timing reward: the time to the next step and its amount. */
    val timingBubbleTitle: String
        get() = v2TimingWelcomeBubbleTitle

    val timingBubbleContent: String
        get() = v2TimingWelcomeBubbleContent

    /**
     * Each notify method calls the matching callback on every registered listener in registration
     * order, passing this instance.
     */
    fun notify30ApplyRewards(
        amount: Int,
        taskType: Incentive30TaskType,
    ) {
        listenerSet.forEach {
            it.on30ApplyRewards(
                this@IncentiveTaskData,
                amount,
                taskType
            )
        }
    }

    fun notify30UpdateTimingAmount(amount: Int) {
        listenerSet.forEach {
            it.update30TimingAmount(
                this@IncentiveTaskData,
                amount
            )
        }
    }

    fun notifyApplyRewards(amount: Int, showNextTip: Boolean, isCirclingReward: Boolean) {
        listenerSet.forEach {
            it.onApplyRewards(this@IncentiveTaskData, amount, showNextTip, isCirclingReward)
        }
    }

    fun notifyCirclingStateChanged() {
        listenerSet.forEach { it.onCirclingStateChanged(this@IncentiveTaskData) }
    }

    fun notifyCountingTimingStateChanged() {
        listenerSet.forEach { it.onCountingTimingStateChanged(this@IncentiveTaskData) }
    }

    fun notifyIncentive30StateChanged(
        oldState: Incentive30TaskState,
        newState: Incentive30TaskState,
    ) {
        listenerSet.forEach {
            it.onIncentive30StateChanged(this@IncentiveTaskData, oldState, newState)
        }
    }

    fun notifyNewUserGuideStateChanged() {
        listenerSet.forEach { it.onNewUserGuideStateChanged(this@IncentiveTaskData) }
    }

    fun notifyShowBubble(
        type: BubbleNotifyType,
        title: String?,
        content: String?,
    ) {
        listenerSet.forEach {
            it.showBubble(
                this@IncentiveTaskData,
                type,
                title,
                content
            )
        }
    }

    fun notifyUpdateNormalText() {
        listenerSet.forEach { it.updateNormalText(this@IncentiveTaskData) }
    }

    fun notifyUpdateTimingCountDown(millis: Long) {
        listenerSet.forEach { it.updateTimingCountDown(this@IncentiveTaskData, millis) }
    }

    /**
     * A null listener is ignored.
     */
    fun registerListener(listener: TaskListener?) {
        listener?.let { listenerSet.add(it) }
    }

    /**
     * Each set method stamps the current time into task.localState, so the matching check fails
     * while TimeUtil.isSameDay matches it. When localState is null nothing is recorded and the
     * check keeps passing.
     */
    fun setFinishCirclingTaskTime() {
        task.localState?.showCirclingEndTime = System.currentTimeMillis()
    }

    fun setFinishTimingTaskTime() {
        task.localState?.showTimingEndTime = System.currentTimeMillis()
    }

    fun setShowCountingWelcomeTime() {
        task.localState?.showCountingWelcomeTime = System.currentTimeMillis()
    }

    fun setShowInactiveNotifyTime() {
        task.localState?.showInactiveNotifyTime = System.currentTimeMillis()
    }

    fun setShowTimingWelcomeTime() {
        task.localState?.showTimingWelcomeTime = System.currentTimeMillis()
    }

    fun unRegisterListener(listener: TaskListener?) {
        listener?.let { listenerSet.remove(it) }
    }

    /**
     * The guide counts as shown in any state other than End and Default.
     */
    fun showNewUserGuideTask(): Boolean = userGuideState != NewUserGuideState.End
        && userGuideState != NewUserGuideState.Default

    /**
     * Compares every constructor property and leaves out the listener list, ownerUid and the
     * lazily parsed texts, so two instances with different listeners compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return when (other) {
            is IncentiveTaskData -> {
                other.squareId == squareId
                    && other.task == task
                    && other.currencyInfo == currencyInfo
                    && other.currencyPendantStatusInfo == currencyPendantStatusInfo
                    && other.staticConfig == staticConfig
                    && other.taskVersion == taskVersion
                    && other.countingTimingState == countingTimingState
                    && other.circlingState == circlingState
                    && other.userGuideState == userGuideState
                    && other.localTimingTime == localTimingTime
                    && other.localCirclingTime == localCirclingTime
                    && other.localGuideTime == localGuideTime
                    && other.localCirclingCount == localCirclingCount
                    && other.localCirclingAmount == localCirclingAmount
                    && other.isRiskUser == isRiskUser
                    && other.incentive30State == incentive30State
            }

            else -> false
        }
    }

    /**
     * Combines the same properties as equals with the usual multiply-by-31 scheme, so equal
     * instances hash alike; null optional fields add 0.
     */
    override fun hashCode(): Int {
        var result = squareId.hashCode()
        result = 31 * result + task.hashCode()
        result = 31 * result + currencyInfo.hashCode()
        result = 31 * result + (currencyPendantStatusInfo?.hashCode() ?: 0)
        result = 31 * result + (staticConfig?.hashCode() ?: 0)
        result = 31 * result + taskVersion.hashCode()
        result = 31 * result + countingTimingState.hashCode()
        result = 31 * result + circlingState.hashCode()
        result = 31 * result + userGuideState.hashCode()
        result = 31 * result + localTimingTime.hashCode()
        result = 31 * result + localCirclingTime.hashCode()
        result = 31 * result + localGuideTime.hashCode()
        result = 31 * result + localCirclingCount.hashCode()
        result = 31 * result + localCirclingAmount.hashCode()
        result = 31 * result + isRiskUser.hashCode()
        result = 31 * result + incentive30State.hashCode()
        return result
    }

    /**
     * Concatenates a label and a value for each constructor property; listeners are not included.
     */
    override fun toString(): String {
        return Util.d("") + squareId +
            Util.d("") + task +
            Util.d("") + currencyInfo +
            Util.d("") + currencyPendantStatusInfo +
            Util.d("") + staticConfig +
            Util.d("") + taskVersion +
            Util.d("") + countingTimingState +
            Util.d("") + circlingState +
            Util.d("") + userGuideState +
            Util.d("") + localTimingTime +
            Util.d("") + localCirclingTime +
            Util.d("") + localGuideTime +
            Util.d("") + localCirclingCount +
            Util.d("") + localCirclingAmount +
            Util.d("") + isRiskUser +
            Util.d("") + incentive30State +
            ""
    }

    companion object {

        const val DEF = ""
        const val AWARD_NAME = ""
        const val AWARD_ICON = ""

        const val INACTIVE_NOTIFY_BUBBLE_CONTENT = ""
        const val INACTIVE_NOTIFY_BUBBLE_TITLE = ""

        const val V2_CIRCLING_END_BUBBLE_TITLE = ""
        const val V2_CIRCLING_WELCOME_BUBBLE_TITLE = ""

        const val V2_COUNTING_WELCOME_BUBBLE_TITLE_1 = ""
        const val V2_COUNTING_WELCOME_BUBBLE_TITLE_2 = ""

        const val V2_TIMING_WELCOME_BUBBLE_TITLE = ""
    }
}

/**
 * Fallback circle lengths in milliseconds, used when the server interval is missing or not
 * positive: 20 s for circling, 3 s for counting, 10 s for timing.
 */
const val DEFAULT_DURATION_4_CIRCLING = 20 * 1000L
const val DEFAULT_DURATION_4_COUNTING = 3 * 1000L
const val DEFAULT_DURATION_4_TIMING = 10 * 1000L
