/*
 * Drives the incentive tasks of an immersive video feed for one square: a new-user guide task,
 * counting and timing tasks, and a circling task. [startTiming] and [pauseTiming] follow which
 * feed is playing and start or pause one [IncentiveTaskTimer] per task kind, handing each the
 * feed's remaining play time. When a timer completes, a post* method launches an IO coroutine that
 * calls [applyIncentiveTask] or [doIncentiveTask]. Each update*State method derives a display
 * state from [taskData] and the timers, and notifies [taskData] only when the state changes.
 * EventBus events record shown bubbles, persist local state and refresh balances, and [onDestroy]
 * cancels every timer and job.
 */
package com.netease.gl.compfeed.immerseVideo.incentiveTask

import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceact.bean.act.incentive.IncentiveTask
import com.netease.gl.serviceact.proto.act.incentive.ReportIncentiveWatchTimeProto
import com.netease.xcrash.Util
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.netease.gl.compfeed.immerseVideo.incentiveTask.event.IncentiveTaskSignInEvent
import com.netease.gl.compfeed.immerseVideo.incentiveTask.event.RefreshIncentiveTaskEvent
import com.netease.gl.compfeed.immerseVideo.incentiveTask.event.ShowIncentiveTaskBubbleEvent
import com.netease.gl.compfeed.immerseVideo.incentiveTask.view.IncentiveTaskEntryView
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.event.GodLikeRefreshEvent
import com.netease.gl.service.base.model.currency.CurrencyInfo
import com.netease.gl.serviceact.bean.act.incentive.CurrencyPendantStatusInfo
import com.netease.gl.serviceact.bean.act.incentive.IncentiveTaskInfo
import com.netease.gl.serviceact.bean.act.incentive.IncentiveTaskLocalState
import com.netease.gl.serviceact.proto.act.incentive.ApplyIncentiveTaskProto
import com.netease.gl.serviceact.proto.act.incentive.DoIncentiveTaskProto
import com.netease.gl.servicenet.proto.GLBaseProto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Collections

/** The [IncentiveTask.Type] named by the task's type, null for an unknown one. */
private val IncentiveTask.taskType: IncentiveTask.Type?
    get() = IncentiveTask.Type.values().firstOrNull { it.name == type }

class IncentiveTaskExecutor constructor(
    internal val taskData: IncentiveTaskData
) {

    /**
     * Reports the watch time to the server and acts on the reply. On success the server's watch
     * time is stored on the task, and when the server is ahead of the reported time the timing
     * timer is dropped and rebuilt by [doTimingTask], so the next step starts from the server's
     * count. Code 60050 ends all tasks through [handleServerRetry], and code 60003 marks the user
     * as risky, drops the timer and re-derives every state. Both run on the main thread because
     * they change UI state.
     */
    private suspend fun reportIncentiveWatchTimeInner(
        squareId: String,
        task: IncentiveTask?,
        watchTime: Int
    ) {
        val repo = RepoHelper.getActRepo()
        val result: ReportIncentiveWatchTimeProto? = repo?.reportIncentiveWatchTimeSync(
            squareId,
            task?.id.orEmpty(),
            task?.type,
            watchTime,
            task?.userStatuses?.tag,
            null
        )
        when {
            result != null && result.result?.isSuccess() == true -> {
                task?.userStatuses?.watchTime = result.serverWatchTime
                if (result.serverWatchTime > watchTime) {
                    timingTimer?.cancel()
                    timingTimer = null
                    doTimingTask()
                }
            }
            result != null && result.result?.code == 60050 -> {
                withContext(Dispatchers.Main) {
                    handleServerRetry(task, result, squareId)
                }
            }
            // The server flags the user as risky: stop timing for good
            result != null && result.result?.code == 60003 -> {
                withContext(Dispatchers.Main) {
                    logDoTaskFailed(task, Util.d(""), result)
                    taskData.isRiskUser = true
                    timingTimer?.cancel()
                    timingTimer = null
                    updateTaskState()
                }
            }

        }
    }

    /**
     * Re-derives every task state; it adds nothing beyond [updateTaskState].
     */
    private suspend fun tryDoNextInner() {
        updateTaskState()
    }

    internal var timingTimer: IncentiveTaskTimer? = null // 计时任务
    private var countTaskWaitJob: Job? = null // 计数任务组内串行
    private var circlingTimer: IncentiveTaskTimer? = null // 泛化任务
    private var guideTimer: IncentiveTaskTimer? = null // 新用户任务
    /**
     * Pending apply request for the guide task; while it is active, the guide state stays at
     * ShowToApply.
     */
    private var guideTaskWaitJob: Job? = null
    /**
     * Set by [updateNewUserGuideState] whenever the guide state is anything but End; while true,
     * counting, timing and circling states are not updated (see [isShowGuideTask]).
     */
    private var showNewUserGuideTask = false
    private var imageFeedMediaCount: Int = 0  //图集当前张数
    internal var isCircleOnly = false // 纯泛化任务
    /**
     * Id of the feed being timed, or null while paused; [startTiming] ignores a repeat of the same
     * id.
     */
    private var isPlayingFeed: String? = null

    companion object {
        private const val TAG = ""
        private const val V2_COUNTING_TIMING_INTERVAL = 5000L
        private const val COUNTING_INTERVAL = 4000L

        private const val LONG_TIME_HINT = ""

        private const val SCROLL_UP_HINT = ""

        private const val REPLAY_HINT = ""

        /**
         * Key prefix for the persisted "bubble already shown" flags; the notify type is appended.
         */
        private const val INCENTIVE_BUBBLE_NOTIFY_SETTING_KEY_ = ""
        /**
         * Key prefix for the persisted local task state; the square id is appended.
         */
        const val INCENTIVE_LOCAL_STATE_SETTING_KEY_ = ""
    }

    init {
        // Cancelled by [onDestroy], which unregisters this instance.
        EventbusUtil.register(this)
    }

    /**
     * Writes the message to the log and sends a tracking event holding the task as JSON, the
     * message, and the response code joined with the response message. A null proto gives
     * "nullnull" in the last field.
     */
    internal fun logDoTaskFailed(task: IncentiveTask?, errorMsg: String, doProto: GLBaseProto? = null) {
        LogUtil.i(TAG, errorMsg)
        Sdks.serviceLogSdk.eventTracker().trackEvent(
            "", mapOf(
                "" to JsonUtil.toJsonString(task),
                "" to errorMsg,
                "" to "${doProto?.result?.code}${doProto?.result?.message}"
            )
        )
    }

    /**
     * Applies the task on the server; on failure the task status is reloaded and,
     * where the status did not change, the request is retried after a delay.
     * */
    internal suspend fun applyIncentiveTask(storageId: String?, task: IncentiveTask?, feedIdList: List<String>): ApplyIncentiveTaskProto? {
        task ?: return null
        LogUtil.i(TAG, "${storageId}${task.id}${task.type}")
        if (taskData.isRiskUser) {
            logDoTaskFailed(task, "")
            return null
        }

        // When the task must be in sync, the server status is loaded first. If the progress or
        // todayFinish differs from the local copy, the server copy is taken and null is returned
        // without applying, so the caller re-derives from fresh data. A failed load also returns
        // null.
        if (task.needSync) {
            // request task status for info update
            val loadProto = RepoHelper.getActRepo()?.loadIncentiveTaskInfoSync(storageId, listOf(task.taskType))
            val userStatus = loadProto?.incentiveTaskList?.firstOrNull { it.id == task.id }?.userStatuses
            if (loadProto?.result?.isSuccess == true && userStatus != null) {
                withContext(Dispatchers.Main) {
                    LogUtil.i(TAG, "${task.id}")
                }
                if (task.userStatuses?.progress != userStatus.progress || task.userStatuses?.todayFinish != userStatus.todayFinish) {
                    withContext(Dispatchers.Main) {
                        task.userStatuses = userStatus
                    }
                    logDoTaskFailed(task, "", loadProto)
                    return null
                }
            } else {
                logDoTaskFailed(task, "", loadProto)
                return null
            }
        }

        // Before a video timing task is applied, the watch time up to the next step is reported,
        // so the server can accept the apply.
        if (task.isVideoTimingTask()) {
            // report time for info update
            val reportProto = RepoHelper.getActRepo()?.reportIncentiveWatchTimeSync(
                storageId,
                task.id.orEmpty(),
                task.type,
                task.userStatuses?.getNextStepToApply() ?: 0,
                task.userStatuses?.tag,
                null
            )
            if (reportProto?.result?.isSuccess == true) {
                // update userStatuses
                task.userStatuses?.watchTime = reportProto.serverWatchTime
            } else {
                // Codes 60050 and 60003 stop the attempt. For 60003 every state is also forced to
                // its end value.
                if (reportProto?.result?.code == 60050) {
                    withContext(Dispatchers.Main) {
                        logDoTaskFailed(task, "", reportProto)
                    }
                    return null
                }
                if (reportProto?.result?.code == 60003) {
                    withContext(Dispatchers.Main) {
                        notifyAllEnd()
                    }
                    logDoTaskFailed(task, "", reportProto)
                    return null
                }

                // request task status for info update
                val loadProto = RepoHelper.getActRepo()?.loadIncentiveTaskInfoSync(storageId, listOf(task.taskType))
                if (loadProto?.result?.isSuccess != true) {
                    // request failed
                    withContext(Dispatchers.Main) {
                        LogUtil.i(TAG, "${task.id}")
                    }
                    logDoTaskFailed(task, "", loadProto)
                    // The retry is recursive and has no count limit. It repeats after each delay
                    // until the load succeeds, the status changes, or a stopping code is returned.
                    delay(getDelayTime(reportProto))
                    return applyIncentiveTask(storageId, task, feedIdList)
                }
                val status = loadProto.incentiveTaskList?.firstOrNull { it.id == task.id }?.userStatuses
                // lack status
                if (status == null) {
                    logDoTaskFailed(task, "", reportProto)
                    return null
                }
                // task status no change
                if (status.progress == task.userStatuses?.progress && status.todayFinish == task.userStatuses?.todayFinish) {
                    // 若刷新后服务器时间都无变化，再次上报时间
                    logDoTaskFailed(task, "", reportProto)
                    delay(getDelayTime(reportProto))
                    return applyIncentiveTask(storageId, task, feedIdList)
                }
                // 若刷新成功且服务器时间有变化
                withContext(Dispatchers.Main) {
                    task.userStatuses = status
                }
                logDoTaskFailed(task, "", reportProto)
                return null
            }
        }

        val appKey = Sdks.serviceGameCenterSdk.gameCenterCache().getBySquareId(storageId)?.appKey
        val applyProto = RepoHelper.getActRepo()?.applyIncentiveTaskSync(
            storageId,
            appKey,
            task.id,
            task.type,
            feedIdList,
            task.userStatuses?.progress ?: 0,
            task.userStatuses?.tag,
            null
        )
        // Code 60050 is only logged here and does not return, so the reload below still runs.
        if (applyProto?.result?.code == 60050) {
            withContext(Dispatchers.Main) {
                logDoTaskFailed(task, "", applyProto)
            }
        }
        if (applyProto?.result?.code == 60003) {
            withContext(Dispatchers.Main) {
                notifyAllEnd()
            }
            logDoTaskFailed(task, "", applyProto)
            return null
        }
        if (applyProto?.result?.isSuccess == true) {
            return applyProto
        }

        // The apply failed. The status is reloaded to decide between retrying and taking the
        // server copy.
        logDoTaskFailed(task, "", applyProto)
        // request task status for info update
        val loadProto = RepoHelper.getActRepo()?.loadIncentiveTaskInfoSync(storageId, listOf(task.taskType))
        if (loadProto?.result?.isSuccess != true) {
            // request failed
            withContext(Dispatchers.Main) {
                LogUtil.i(TAG, "${task.id}")
            }
            // Only video timing tasks retry after a failed reload; other types give up at once.
            if (!task.isVideoTimingTask()) {
                logDoTaskFailed(task, "", loadProto)
                return null
            }
            logDoTaskFailed(task, "", loadProto)
            delay(getDelayTime(applyProto))
            return applyIncentiveTask(storageId, task, feedIdList)
        }
        val status = loadProto.incentiveTaskList?.firstOrNull { it.id == task.id }?.userStatuses
        // lack status
        if (status == null) {
            logDoTaskFailed(task, "", applyProto)
            return null
        }
        // task status no change
        if (status.progress == task.userStatuses?.progress && status.todayFinish == task.userStatuses?.todayFinish) {
            if (task.isVideoTimingTask()) {
                logDoTaskFailed(task, "", applyProto)
                delay(getDelayTime(applyProto))
                return applyIncentiveTask(storageId, task, feedIdList)
            }
            logDoTaskFailed(task, "", applyProto)
            return null
        }
        // The server status changed, so the local copy is replaced on the main thread and null is
        // returned. The caller learns that the apply did not succeed.
        withContext(Dispatchers.Main) {
            task.userStatuses = status
        }
        logDoTaskFailed(task, "", applyProto)
        return null
    }

    /**
     * 泛化任务计时
     * */
    private fun doCirclingTask() {
        // A new timer is built only when none exists or the last one finished, so repeated calls
        // while timing are harmless. For fixedDurationSec = 30 the target is 30 * 1000 = 30000 ms.
        if (taskData.canDoCirclingTask(isCircleOnly)) {
            val task = taskData.circlingTask ?: return
            if (task.fixedDurationSec <= 0) return //泛化任务总时长为0时不计时
            if (circlingTimer == null || circlingTimer?.isFinish == true) {
                LogUtil.i(TAG, "$isPlayingFeed")
                circlingTimer?.cancel()

                circlingTimer = IncentiveTaskTimer(
                    task.fixedDurationSec * 1000L,
                    { isFinish: Boolean, timeMs: Long, feedId: String? ->
                        IncentiveTaskTimerHelper.addFeedPlayTime(feedId, taskData.squareId, IncentiveTaskTimerHelper.TaskName.Circling, timeMs, this.imageFeedMediaCount)
                        if (isFinish) {
                            onFeedPlayOverTime()
                        }
                        updateCirclingState()
                    }, { feedIdList ->
                        postCirclingTask(feedIdList)
                        updateCirclingState()
                    })
                // The timer starts only while a feed is playing; otherwise it is started later by
                // [startTiming].
                isPlayingFeed?.let {
                    circlingTimer?.startTiming(it, IncentiveTaskTimerHelper.getFeedRemainPlayTime(it, taskData.squareId, imageFeedMediaCount))
                    updateCirclingState()
                }
            }
        }
    }

    /**
     * Shows the over-time bubble once. The shown-flag is checked for PlayOverTimeNotify, but under
     * the new-task switch a ReplayNotify bubble is shown in its place. The flag is stored only
     * when the matching Notify event comes back.
     */
    private fun onFeedPlayOverTime() {
        val notifyType = BubbleNotifyType.PlayOverTimeNotify
        if (!hasShowedBubbleNotify(notifyType)) {
            if (IncentiveTaskSwitchHelper.getIsNewTask(taskData.squareId)) {
                taskData.notifyShowBubble(BubbleNotifyType.ReplayNotify, "", null)
            } else {
                taskData.notifyShowBubble(notifyType, "", "")
            }
        }
    }

    /**
     * Reports a counting or circling task. It follows the same pattern as [applyIncentiveTask],
     * but compares only progress, with no todayFinish check. A failed reload or a missing status
     * is retried after [getDelayTime], and so is unchanged progress. Changed progress is taken
     * from the server, the counting and timing state is refreshed, and the failed proto is
     * returned, not null.
     */
    internal suspend fun doIncentiveTask(storageId: String?, task: IncentiveTask?, feedIdList: List<String>): DoIncentiveTaskProto? {
        task ?: return null
        if (taskData.isRiskUser) return null

        if (task.needSync) {
            // request task status for info update
            val loadProto = RepoHelper.getActRepo()?.loadIncentiveTaskInfoSync(storageId, listOf(task.taskType))
            val userStatus = loadProto?.incentiveTaskList?.firstOrNull { it.id == task.id }?.userStatuses
            if (loadProto?.result?.isSuccess == true && userStatus != null) {
                withContext(Dispatchers.Main) {
                    LogUtil.i(TAG, "${task.id}")
                }
                if (task.userStatuses?.progress != userStatus.progress) {
                    withContext(Dispatchers.Main) {
                        task.userStatuses = userStatus
                    }
                    logDoTaskFailed(task, "")
                    return null
                }
            } else {
                // request failed
                logDoTaskFailed(task, "", loadProto)
                return null
            }
        }

        //! not sync
        val appKey = Sdks.serviceGameCenterSdk.gameCenterCache().getBySquareId(storageId)?.appKey
        val doProto =
            RepoHelper.getActRepo()?.doIncentiveTaskSync(storageId, appKey, task.id, task.type, feedIdList, task.userStatuses?.progress ?: 0, task.userStatuses?.tag, null)
        if (doProto?.result?.code == 60050) {
            withContext(Dispatchers.Main) {
                logDoTaskFailed(task, "", doProto)
            }
            return null
        }
        if (doProto?.result?.code == 60003) {
            withContext(Dispatchers.Main) {
                logDoTaskFailed(task, "", doProto)
                notifyAllEnd()
            }
            return null
        }

        // do succeed
        if (doProto?.result?.isSuccess == true) {
            return doProto
        }

        // request task status for info update
        val loadProto = RepoHelper.getActRepo()?.loadIncentiveTaskInfoSync(storageId, listOf(task.taskType))
        val status = loadProto?.incentiveTaskList?.firstOrNull { it.id == task.id }?.userStatuses
        if (loadProto?.result?.isSuccess != true || status == null) {
            // request failed
            withContext(Dispatchers.Main) {
                LogUtil.i(TAG, "${task.id}")
            }
            logDoTaskFailed(task, "", loadProto)
            delay(getDelayTime(doProto))
            return doIncentiveTask(storageId, task, feedIdList)
        }
        // Unchanged progress means the report was not counted, so it is retried after the delay.
        if (status.progress == task.userStatuses?.progress) {
            // 等待后重试
            logDoTaskFailed(task, "", doProto)
            delay(getDelayTime(doProto))
            return doIncentiveTask(storageId, task, feedIdList)
        }
        withContext(Dispatchers.Main) {
            task.userStatuses = status
            updateCountingTimingState()
        }
        return doProto
    }

    /**
     * Builds the guide timer with newUserGuideTaskStep converted from seconds to milliseconds. No
     * timer is made when that value is 0 or less. The lock keeps two callers from each creating a
     * timer.
     */
    fun doNewUserGuideTask() {
        synchronized(this) {
            val data = taskData
            when {
                data.newUserGuideTaskStatus == "" -> {
                    if (guideTimer == null || guideTimer?.isFinish == true) {
                        val delta = secondToMillisecond(data.newUserGuideTaskStep)
                        if (delta > 0L) {
                            LogUtil.i(TAG, "$isPlayingFeed")
                            guideTimer?.cancel()
                            guideTimer = IncentiveTaskTimer(
                                delta,
                                { isFinish: Boolean, timeMs: Long, feedId: String? ->
                                    IncentiveTaskTimerHelper.addFeedPlayTime(feedId, data.squareId, IncentiveTaskTimerHelper.TaskName.Circling, timeMs, this.imageFeedMediaCount)
                                    if (isFinish) {
                                        onFeedPlayOverTime()
                                    }
                                    updateNewUserGuideState()
                                }, {
                                    postNewUserGuideTask(it)
                                    data.localGuideTime = guideTimer?.elapsedTime ?: 0L
                                    updateNewUserGuideState()
                                })
                            isPlayingFeed?.let {
                                guideTimer?.startTiming(it, IncentiveTaskTimerHelper.getFeedRemainPlayTime(it, data.squareId))
                                updateNewUserGuideState()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a timer for the next timing step (nextTimingStepTodo seconds) when none is running.
     * The existing timer is cancelled and nulled first, so the interval callbacks never reach a
     * stale one.
     */
    internal fun doTimingTask() {
        if (taskData.canDoTimingTask()) {
            val data = taskData
            if (timingTimer == null || timingTimer?.isFinish == true) {
                LogUtil.i(TAG, "$isPlayingFeed")
                // 开始计时
                timingTimer?.cancel()
                timingTimer = null
                val delta = data.nextTimingStepTodo
                val lastTiming = data.timingStartTime
                val futureIntervalMs = data.nextTimingStepInterval
                timingTimer = IncentiveTaskTimer(
                    secondToMillisecond(delta),
                    { isFinish: Boolean, timeMs: Long, feedId: String? ->
                        IncentiveTaskTimerHelper.addFeedPlayTime(feedId, data.squareId, IncentiveTaskTimerHelper.TaskName.Timing, timeMs)
                        if (isFinish) {
                            onFeedPlayOverTime()
                        }
                },
                    {
                        postTimingTask(it)
                    data.notifyUpdateTimingCountDown(0L)
                }, listOf(
                        IncentiveTaskTimer.FixedIntervalCallback(1) {
                            data.localTimingTime = it
                            timingTimer?.let { timer ->
                                data.notifyUpdateTimingCountDown(
                                    timer.target - it
                                )
                            }
                        },
                        IncentiveTaskTimer.FixedIntervalCallback(futureIntervalMs) {
                            // Rounds the elapsed time down to whole report intervals and adds the
                            // start time. For example, it = 37000, futureIntervalMs = 10 and
                            // lastTiming = 60 give 37000 / 1000 = 37, then 37 / 10 * 10 = 30, then
                            // 30 + 60 = 90.
                            if (it > 0) {
                                // 按上报间隔取整后加上起始计时
                                val report = (it / 1000 / futureIntervalMs * futureIntervalMs + lastTiming).toInt()
                                reportIncentiveWatchTime(data.squareId, data.timingTask, report)
                            }
                        }))
                isPlayingFeed?.let {
                    timingTimer?.startTiming(it, IncentiveTaskTimerHelper.getFeedRemainPlayTime(it, data.squareId))
                    updateCountingTimingState()
                }
            }
        }
    }


    /**
     * Response codes 800 to 899 wait 10 s before a retry. Every other code, or a null proto, waits
     * 3 s.
     */
    private fun getDelayTime(reportProto: GLBaseProto?) =
        if (reportProto?.result?.code in 800 until 900) 10 * 1000L
        else 3 * 1000L

    /**
     * Reports are sent only for positive times. Each job is kept in [activeJobs] until it
     * completes, so [onDestroy] can cancel it.
     */
    private fun reportIncentiveWatchTime(squareId: String?, task: IncentiveTask?, report: Int) {
        if (report > 0) {
            taskScope.launch(Dispatchers.IO) {
                task ?: return@launch
                RepoHelper.getActRepo()?.reportIncentiveWatchTimeSync(squareId, task.id.orEmpty(), task.type, report, task.userStatuses?.tag, null)
            }.apply {
                invokeOnCompletion {
                    activeJobs.remove(this)
                }
                activeJobs.add(this)
            }
        }
    }

    /**
     * Only one counting request runs at a time; a call while one is active is dropped. The request
     * needs a square id, a counting task and currency info, and returns early without any of them.
     */
    private fun postCountTask(feedId: String?) {
        if (countTaskWaitJob != null) {
            if (countTaskWaitJob?.isActive == true) return
        }
        val squareId = taskData.squareId ?: return
        val task = taskData.countingTask ?: return
        val currencyInfo = taskData.currencyInfo ?: return
        LogUtil.i(TAG, "")
        countTaskWaitJob = taskScope.launch(Dispatchers.IO) {
            doIncentiveTask(squareId, task, listOfNotNull(feedId))
        }.apply {
            // The completion handler can run off the main thread, so the state refresh is launched
            // again in [taskScope] on the main dispatcher. The job is cleared first, so the state
            // leaves CountingWait.
            invokeOnCompletion {
                countTaskWaitJob = null
                taskScope.launch {
                    updateCountingTimingState()
                }
            }
        }
        // Refreshes right away, so the state shows CountingWait while the request runs.
        updateCountingTimingState()
    }

    private fun postCirclingTask(feedIdList: List<String>) {
        val squareId = taskData.squareId
        val task = taskData.circlingTask ?: return
        val currencyInfo = taskData.currencyInfo
        LogUtil.i(TAG, "")
        // Local circling time is reset before the request, so the next timer starts from zero.
        taskData.localCirclingTime = 0
        val job = taskScope.launch(Dispatchers.IO) {
            doIncentiveTask(squareId, task, feedIdList)
            withContext(Dispatchers.Main) {
                updateCirclingState()
            }
        }
        job.invokeOnCompletion {
            activeJobs.remove(job)
        }
        activeJobs.add(job)
    }

    private fun postTimingTask(feedIdList: List<String>) {
        val data = taskData
        val squareId = data.squareId
        val task = data.timingTask ?: return
        val currencyInfo = data.currencyInfo
        LogUtil.i(TAG, "")
        data.localTimingTime = 0
        val job = taskScope.launch(Dispatchers.IO) {
            applyIncentiveTask(squareId, task, feedIdList)
            withContext(Dispatchers.Main) {
                // Rebuilds the timer for the next step once the apply has settled, whatever the
                // result.
                doTimingTask()
            }
        }
        job.invokeOnCompletion {
            activeJobs.remove(job)
        }
        activeJobs.add(job)
    }

    /**
     * Maps the guide status and the guide timer to a state. A null or unknown status gives End. In
     * the timed branch the checks run in order: a running timer gives DoTask, then a risky user
     * gives Risk, an unfinished timer gives Pause, saved guide time gives DoTask, and anything
     * else gives Start.
     */
    internal fun updateNewUserGuideState() {
        val data = taskData
        val status = data.newUserGuideTaskStatus
        val nextState = when (status) {
            null -> {
                NewUserGuideState.End
            }
            "" -> {
                if (guideTimer?.isRunning() == true) {
                    NewUserGuideState.DoTask
                } else if (data.isRiskUser) {
                    NewUserGuideState.Risk
                } else if (guideTimer?.isFinish == false) {
                    NewUserGuideState.Pause
                } else if (data.localGuideTime > 0L) {
                    NewUserGuideState.DoTask
                } else {
                    NewUserGuideState.Start
                }
            }
            "" -> {
                if (guideTaskWaitJob?.isActive == true) {
                    NewUserGuideState.ShowToApply
                } else {
                    NewUserGuideState.End
                }
            }
            else -> {
                NewUserGuideState.End
            }
        }

        showNewUserGuideTask = nextState != NewUserGuideState.End

        LogUtil.d(TAG, "$status$nextState${data.userGuideState}")
        if (data.userGuideState != nextState) {
            // The state is stored before [doNewUserGuideTask] runs. When its callbacks call this
            // method again, they see no change and do not recurse further.
            data.userGuideState = nextState
            if (data.userGuideState == NewUserGuideState.DoTask) {
                doNewUserGuideTask()
            }
            data.notifyNewUserGuideStateChanged()
        }
    }

    /**
     * Skipped while the guide is shown. The first matching check wins, in this order: inactive
     * notice, counting welcome, counting, timing welcome, timing, timing end, then all end.
     */
    internal fun updateCountingTimingState() {
        if (isShowGuideTask()) {
            return
        }
        val data = taskData
        val nextState = when {
            data.checkShowInactiveNotify() -> {
                CountingTimingState.InactiveNotify
            }
            data.checkShowCountingWelcome() -> {
                CountingTimingState.CountingStart
            }
            data.canDoCountingTask() -> {
                if (countTaskWaitJob?.isActive == true) CountingTimingState.CountingWait
                else CountingTimingState.Counting
            }
            data.checkShowTimingWelcome() -> {
                CountingTimingState.TimingStart
            }
            data.canDoTimingTask() -> {
                CountingTimingState.Timing
            }
            data.checkShowTimingEnd() -> {
                CountingTimingState.TimingEnd
            }
            else -> {
                CountingTimingState.AllEnd
            }
        }

        if (data.countingTimingState != nextState) {
            // As in [updateNewUserGuideState], the state is assigned before [doTimingTask] starts
            // the timer, so nested refreshes stop.
            data.countingTimingState = nextState
            if (nextState == CountingTimingState.Timing) {
                doTimingTask()
            }
            data.notifyCountingTimingStateChanged()
            // On the V2 widget, the end of counting and timing hands over to the circling display.
            if (nextState == CountingTimingState.AllEnd && data.isWidgetV2) {
                updateCirclingState()
            }
        }
    }


    internal fun updateCirclingState() {
        if (isShowGuideTask()) return
        val data = taskData
        // The timer is created or kept first, so the Start or Pause choice below reflects a real
        // timer.
        if (data.canDoCirclingTask(isCircleOnly)) { // 如果泛指在计时中，更新泛指计时
            doCirclingTask()
        }

        val nextState = if (data.canDoCirclingTask(isCircleOnly)) {
            if (circlingTimer?.isRunning() == true) CirclingState.Start
            else CirclingState.Pause
        } else {
            if (data.checkShowCirclingEnd()) CirclingState.CirclingEnd
            else CirclingState.End
        }

        if (data.circlingState != nextState) {
            data.circlingState = nextState
            data.notifyCirclingStateChanged()
        }
    }

    /**
     * Circle-only playback ignores the guide, so circling still runs while the guide is shown.
     */
    private fun isShowGuideTask() = !isCircleOnly && showNewUserGuideTask

    /** The task can no longer be done (code 60050): end it and drop it from the task center. */
    private fun handleServerRetry(task: IncentiveTask?, result: GLBaseProto?, squareId: String) {
        logDoTaskFailed(task, Util.d(""), result)
        notifyAllEnd()
        IncentiveTaskCenter.removeTask(squareId)
        EventbusUtil.post(RefreshIncentiveTaskEvent(squareId))
    }

    /**
     * Forces all three states to their end values and notifies each one, without derivation. A
     * later update*State call derives them again from [taskData].
     */
    internal fun notifyAllEnd() {
        taskData.userGuideState = NewUserGuideState.End
        taskData.notifyNewUserGuideStateChanged()
        taskData.countingTimingState = CountingTimingState.AllEnd
        taskData.notifyCountingTimingStateChanged()
        taskData.circlingState = CirclingState.End
        taskData.notifyCirclingStateChanged()
    }

    /**
     * Keeps [guideTaskWaitJob] while the apply runs. Its completion clears the job and re-derives
     * the guide state on the main thread.
     */
    private fun postNewUserGuideTask(feedIdList: List<String>) {
        val squareId = taskData.squareId
        val task = taskData.newUserGuideTask
                ?: return
        LogUtil.i(TAG, "")
        guideTaskWaitJob = taskScope.launch(Dispatchers.IO) {
            applyIncentiveTask(squareId, task, feedIdList)
        }.apply {
            invokeOnCompletion {
                guideTaskWaitJob = null
                taskScope.launch {
                    updateNewUserGuideState()
                }
            }
        }
    }

    /**
     * Counts only after the counting welcome has been handled, while counting is allowed, and
     * while no guide is shown.
     */
    fun doCountingTask(feedId: String?) {
        if (!taskData.checkShowCountingWelcome() && taskData.canDoCountingTask() && !showNewUserGuideTask) {
            postCountTask(feedId)
        }
    }

    /**
     * Leaves ShowToApply by cancelling the pending guide apply. Cancelling also runs that job's
     * completion handler.
     */
    fun tryDoNext() {
        if (taskData.userGuideState == NewUserGuideState.ShowToApply) {
            if (guideTaskWaitJob?.isActive == true) {
                guideTaskWaitJob?.cancel()
                guideTaskWaitJob = null
                taskScope.launch {
                    updateNewUserGuideState()
                }
            }
        }
    }

    /**
     * Ignored unless the square id matches. The task data is replaced and every state is
     * re-derived.
     */
    fun updateTask(squareId: String, taskList: IncentiveTaskInfo, currency: CurrencyInfo, currencyPendantStatusInfo: CurrencyPendantStatusInfo?, staticConfig: String?, taskVersion: IncentiveTaskEntryView.TaskEntryVersion) {
        if (squareId == taskData.squareId) {
            LogUtil.i(TAG, "$squareId")
            EventbusUtil.register(this)

            taskData.task = taskList
            taskData.currencyInfo = currency
            taskData.currencyPendantStatusInfo = currencyPendantStatusInfo
            taskData.staticConfig = staticConfig
            taskData.taskVersion = taskVersion

            // 本地泛化计时已达到总时长时重置
            val task = taskData.circlingTask
            if (task != null) {
                if (taskData.localCirclingTime >= secondToMillisecond(task.fixedDurationSec)) {
                    taskData.localCirclingTime = 0
                }
            }

            updateTaskState()
        }
    }

    /**
     * The guide runs first because it sets [showNewUserGuideTask], which the other two check.
     */
    fun updateTaskState() {
        updateNewUserGuideState()
        updateCountingTimingState()
        updateCirclingState()
    }

    /**
     * Runs on the main thread. SupervisorJob keeps one failed child from cancelling its siblings.
     */
    private val taskScope: CoroutineScope by lazy { CoroutineScope(Dispatchers.Main + SupervisorJob()) }

    /**
     * Synchronized because completion handlers can add or remove jobs from other threads.
     */
    private val activeJobs = Collections.synchronizedList(mutableListOf<Job>())

    /**
     * Persisted per notify type, so each bubble shows once across sessions. A missing value counts
     * as not shown.
     */
    private fun hasShowedBubbleNotify(type: BubbleNotifyType): Boolean {
        return Sdks.serviceCacheSdk.feedConfig.getBooleanBlock("$INCENTIVE_BUBBLE_NOTIFY_SETTING_KEY_$type", false) ?: false
    }

    private fun saveBubbleNotify(type: BubbleNotifyType) {
        Sdks.serviceCacheSdk.feedConfig.put("$INCENTIVE_BUBBLE_NOTIFY_SETTING_KEY_$type", true)
    }

    /**
     * Stores the local state as JSON under a key for each square; it does nothing when the square
     * id or the state is null.
     */
    private fun saveTaskLocalState(squareId: String?, localState: IncentiveTaskLocalState?) {
        if (squareId != null && localState != null) {
            RepoHelper.getUInfoRepo()?.updateSetting("$INCENTIVE_LOCAL_STATE_SETTING_KEY_$squareId", JsonUtil.toJsonString(localState))
        }
    }

    /**
     * Each bubble event is handled only for this square: it records when the bubble was shown,
     * persists the local state, and re-derives the state so the welcome step is passed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ShowIncentiveTaskBubbleEvent.CountingWelcome?) {
        if (event?.task?.squareId == taskData.squareId) {
            LogUtil.i(TAG, "")
            taskData.setShowCountingWelcomeTime()
            saveTaskLocalState(taskData.squareId, taskData.task.localState)
            updateCountingTimingState()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ShowIncentiveTaskBubbleEvent.TimingWelcome?) {
        if (event?.task?.squareId == taskData.squareId) {
            LogUtil.i(TAG, "")
            taskData.setShowTimingWelcomeTime()
            saveTaskLocalState(taskData.squareId, taskData.task.localState)
            updateCountingTimingState()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: IncentiveTaskSignInEvent?) {
        if (event != null && event.squareId == taskData.squareId) {
            // Adds the granted amount to the local balance without a server reload.
            taskData.currencyInfo.balance += event.grantAmount
            taskData.notifyUpdateNormalText()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ShowIncentiveTaskBubbleEvent.TimingEnd?) {
        if (event?.task?.squareId == taskData.squareId) {
            LogUtil.i(TAG, "")
            taskData.setFinishTimingTaskTime()
            saveTaskLocalState(taskData.squareId, taskData.task.localState)
            updateCountingTimingState()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ShowIncentiveTaskBubbleEvent.CirclingEnd?) {
        if (event?.task?.squareId == taskData.squareId) {
            LogUtil.i(TAG, "")
            taskData.setFinishCirclingTaskTime()
            saveTaskLocalState(taskData.squareId, taskData.task.localState)
            updateCirclingState()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ShowIncentiveTaskBubbleEvent.Notify?) {
        // InactiveNotify records its time and refreshes the counting state. Replay and over-time
        // bubbles only store their shown-flag, which [onFeedPlayOverTime] and [onFeedReplay]
        // check.
        if (event?.task?.squareId == taskData.squareId) {
            LogUtil.i(TAG, "")
            when (event!!.type) {
                BubbleNotifyType.InactiveNotify -> {
                    taskData.setShowInactiveNotifyTime()
                    saveTaskLocalState(taskData.squareId, taskData.task.localState)
                    updateCountingTimingState()
                }
                BubbleNotifyType.ReplayNotify,
                BubbleNotifyType.PlayOverTimeNotify -> saveBubbleNotify(event.type)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GodLikeRefreshEvent?) {
        if (event?.updateActCurrency == true) {
            // The map entry is turned into JSON and parsed as [CurrencyInfo]. It replaces the
            // current one only when the currency type matches.
            val data = event.paramMap?.get("")?.let { JsonUtil.toJsonString(it) }
            val currencyInfo = JsonUtil.fromJson(data, CurrencyInfo::class.java)
            if (currencyInfo != null) {
                val currencyType = currencyInfo.currencyType
                if (currencyType != null && currencyType == taskData.currencyInfo.currencyType) {
                    taskData.currencyInfo = currencyInfo
                    taskData.notifyUpdateNormalText()
                }
            }
        }
    }

    /**
     * Clears the task, cancels all timers and jobs, cancels the scope and unregisters from
     * EventBus. Launches made after this do not run.
     */
    fun onDestroy() {
        LogUtil.i(TAG, "")
        taskData.task = IncentiveTaskInfo(null, null, null)

        countTaskWaitJob?.cancel()
        countTaskWaitJob = null

        timingTimer?.cancel()
        timingTimer = null

        circlingTimer?.cancel()
        circlingTimer = null

        guideTimer?.cancel()
        guideTimer = null

        showNewUserGuideTask = false

        activeJobs.forEach {
            it.cancel()
        }
        activeJobs.clear()

        taskScope.coroutineContext.cancel()
        EventbusUtil.unregister(this)
    }

    /**
     * Acts only for the feed being timed. Elapsed times are saved into [taskData], and a missing
     * timer saves 0.
     */
    fun pauseTiming(feedId: String?) {
        if (feedId == null || feedId != isPlayingFeed) return
        isPlayingFeed = null
        imageFeedMediaCount = 0
        timingTimer?.pauseTiming()
        circlingTimer?.pauseTiming()
        guideTimer?.pauseTiming()
        LogUtil.i(TAG, "${timingTimer?.elapsedTime}${circlingTimer?.elapsedTime}${guideTimer?.elapsedTime}")
        taskData.localTimingTime = timingTimer?.elapsedTime ?: 0
        taskData.localCirclingTime = circlingTimer?.elapsedTime ?: 0
        taskData.localGuideTime = guideTimer?.elapsedTime ?: 0

        updateCirclingState()
        updateNewUserGuideState()
    }

    /**
     * Under the new-task switch the feed is marked as fully watched. The replay bubble is shown
     * once, with hint text that depends on the same switch.
     */
    fun onFeedReplay(feedId: String?, squareId: String?) {
        LogUtil.i(TAG, "$feedId${squareId}")
        if (IncentiveTaskSwitchHelper.getIsNewTask(squareId)) {
            IncentiveTaskTimerHelper.setFeedFinishWatch(feedId)
        }

        val notifyType = BubbleNotifyType.ReplayNotify
        if (!hasShowedBubbleNotify(notifyType)) {
            if (IncentiveTaskSwitchHelper.getIsNewTask(taskData.squareId)) {
                taskData.notifyShowBubble(notifyType, REPLAY_HINT, null)
            } else {
                taskData.notifyShowBubble(notifyType, SCROLL_UP_HINT, LONG_TIME_HINT)
            }
        }
    }

    /**
     * Switching feeds pauses the previous one first, so its time is saved. Each timer then resumes
     * with the new feed's remaining play time. Circle-only feeds skip the timing and guide timers,
     * and timing and circling stay paused while the guide is shown.
     */
    fun startTiming(feedId: String?, circlingOnly: Boolean = false, imageFeedMediaCount: Int = 0) {
        if (feedId == null || feedId == isPlayingFeed) return
        pauseTiming(isPlayingFeed)
        LogUtil.i(TAG, "$feedId${timingTimer?.elapsedTime}${circlingTimer?.elapsedTime}${guideTimer?.elapsedTime}${IncentiveTaskTimerHelper.getFeedRemainPlayTime(isPlayingFeed, taskData.squareId, imageFeedMediaCount)}")
        isPlayingFeed = feedId
        this.imageFeedMediaCount = imageFeedMediaCount
        this.isCircleOnly = circlingOnly
        if (!circlingOnly) {
            if (!isShowGuideTask()) {
                // 先开始计时，再验证任务匹配性
                timingTimer?.startTiming(feedId, IncentiveTaskTimerHelper.getFeedRemainPlayTime(feedId, taskData.squareId, imageFeedMediaCount))
            }
            guideTimer?.startTiming(feedId, IncentiveTaskTimerHelper.getFeedRemainPlayTime(feedId, taskData.squareId, imageFeedMediaCount))
            updateNewUserGuideState()
        }
        if (!isShowGuideTask()) {
            circlingTimer?.startTiming(feedId, IncentiveTaskTimerHelper.getFeedRemainPlayTime(feedId, taskData.squareId, imageFeedMediaCount))
            updateCirclingState()
        }
    }

    fun getTaskData() = taskData
}
