/*
 * Tracks viewing in an immersive video feed and reports three kinds of activity-task progress to
 * the act repository: a video-finished task, a scroll-up task and a milestone node.
 * startCheckVideoFinish arms a delayed timer per feed, and normal playback progress, a seek, or
 * the timer firing after a seek all lead into doVideoFinishTask. The video-finished and scroll-up
 * paths record each feed id before sending so a feed is reported once, and drop the id again on
 * failure so a later call can retry. Task lists and client task state come from
 * ImmerseVideoTaskCache, TaskDataCenter and MilestoneActCache, and results are written back
 * through TaskDataCenter.updateClientTask.
 */
package com.netease.gl.compfeed.exoplayer.core.log

import mathutil.FloatMath
import android.text.TextUtils
import io.reactivex.Scheduler
import com.netease.gl.compfeed.discovery.helper.DiscoverVideoConfigHelper
import com.netease.gl.compfeed.exoplayer.core.VideoInfo
import com.netease.gl.compfeed.immerseVideo.ImmerseVideoTaskCache
import com.netease.gl.compfeed.immerseVideo.event.TaskMilestoneNodeCompletedEvent
import com.netease.gl.compfeed.immerseVideo.event.TaskMilestoneRefreshEvent
import com.netease.gl.compfeed.immerseVideo.helper.MilestoneActCache
import com.netease.gl.compfeed.immerseVideo.task.ClientTaskState
import com.netease.gl.compfeed.immerseVideo.task.TaskDataCenter
import com.netease.gl.flutter.messenger.JsonUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceact.bean.act.immerse.ActMilestoneInfo
import com.netease.gl.serviceact.bean.act.immerse.ActTaskInfo
import com.netease.gl.serviceact.bean.act.immerse.DoMilestoneNodeResult
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicenet.executor.MinorExecutors
import com.netease.xcrash.Util
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class VideoStreamActLogger {

    /**
     * Pending video-finish timer; disposed before startCheckVideoFinish arms a new one, and in
     * destroy.
     */
    private var mDisposable: Disposable? = null
    private var mFinishVideTimer: Scheduler? = null
    /**
     * Feed ids with a scroll-up request sent or in flight; a failed response or error removes the
     * id so the feed can be reported again.
     */
    private val postScrollUpFeeds: LinkedHashSet<String> = LinkedHashSet()
    /**
     * asIds of scroll-up tasks the server reported as completed; cleared by resetCache.
     */
    private val completeScrollUpTasks: LinkedHashSet<String> = LinkedHashSet()
    /**
     * Feed ids already used for a milestone report; nothing here removes them, not even
     * resetCache, so each feed reports a milestone at most once per logger.
     */
    private val postMilestoneFeeds: LinkedHashSet<String> = LinkedHashSet()
    companion object {
        private const val ONE_SECOND = 1000L
        const val THREE_SECOND = 3000L
        const val FIVE_SECOND = 5000L
        const val EIGHT_SECOND = 8000L
        const val TEN_SECOND = 10000L
        const val ONE_MINUTE = 60 * ONE_SECOND
        const val FIVE_MINUTE = 5 * ONE_MINUTE
        const val TEN_MINUTE = 10 * ONE_MINUTE
        const val MAX_RETRY_COUNT = 3
        const val TAG_TASK_CENTER = "TaskCenter12"
    }

    /**
     * Set by seekActionHappened and cleared when a new feed check starts; the timer reads it to
     * decide whether to report at once.
     */
    private var hasVideSeekAction = AtomicBoolean(false)
    private var currentCheckingFeedId: String? = null
    /**
     * Set when the timer fires without a prior seek, so a later seek in the same check reports the
     * task.
     */
    private var requireDoVideoFinishTask = AtomicBoolean(false)
    /**
     * Latches normalDoVideoFinishTask to one pass per feed check; only startCheckVideoFinish
     * clears it.
     */
    private var isNormalDoingVideoFinishTask = false
    /**
     * Feed ids with a video-finished request in flight or already accepted; only a failed response
     * or error removes an id.
     */
    private val requiringVideoFinishFeeds: LinkedHashSet<String> = LinkedHashSet()
    /**
     * asIds the server reported completed; they are skipped when choosing the next video-finished
     * task.
     */
    private val completedVideoFinishTasks: LinkedHashSet<String> = LinkedHashSet()
    /**
     * Advanced only by incrementAndGet inside the debug log argument, which is evaluated on every
     * send, and never reset, so after MAX_RETRY_COUNT sends this logger sends no more
     * video-finished requests.
     */
    private val videoFinishTaskRetryCounter = AtomicInteger(0)

    /**
     * Holds only video-finished request subscriptions; the scroll-up and milestone disposables are
     * returned to the caller, who owns them.
     */
    private val composeDisposable = CompositeDisposable()

    /**
     * After this, composeDisposable is disposed, and RxJava disposes anything later added to it
     * immediately.
     */
    fun destroy() {
        mDisposable?.dispose()
        mFinishVideTimer = null

        if (!composeDisposable.isDisposed) {
            composeDisposable.dispose()
        }
    }

    // 完成 视频播放完成 任务
    fun doVideoFinishTask(squareId: String?, feed: FeedEntity?) {
        if (TextUtils.isEmpty(squareId) || feed == null) {
            return
        }
        val em = ImmerseVideoTaskCache.immerseVideoTaskCache.get(squareId)
        val taskList = TaskDataCenter.getTaskList(em?.actId)
        // Picks the first uncompleted video-finished task of the activity mapped to this square;
        // no match leaves asId null and the gate below rejects the call.
        val asId = taskList?.filterIsInstance<ActTaskInfo>()?.firstOrNull {
            it.taskType == ActTaskInfo.TASK_TYPE_VIDEO_FINISHED_PLAYING && !it.completed && !completedVideoFinishTasks.contains(it.taskId)
        }?.asId
        val feedId = feed.id
        // Every gate must hold: a task was found, the feed is not already in flight, the mission
        // switch is on, fewer than MAX_RETRY_COUNT sends so far, and a repository exists.
        if (!TextUtils.isEmpty(asId) && !feedId.isBlank() && !requiringVideoFinishFeeds.contains(feedId) && DiscoverVideoConfigHelper.isVideoMissionOpen() && videoFinishTaskRetryCounter.get() < MAX_RETRY_COUNT && RepoHelper.getActRepo() != null) {
            LogUtil.d(Util.d(""), "${Util.d("")}$squareId${Util.d("")}${feed.id}${Util.d("")}${videoFinishTaskRetryCounter.incrementAndGet()}")
            // Added before the request so repeated calls for the same feed are dropped while it is
            // in flight.
            requiringVideoFinishFeeds.add(feedId)
            val doTask = RepoHelper.getActRepo()?.doTask(em?.actId, asId, RepoHelper.getUid(), feedId, feed.type, squareId, ActTaskInfo.TASK_TYPE_VIDEO_FINISHED_PLAYING)
                ?.compose(Rx2Schedulers.observableIoToMain())
            val disposable = doTask?.subscribe({ response->
                if (response.result.isSuccess){
                    // A success that is not yet completed keeps the feed in the set, so this feed
                    // is not sent again.
                    if (response.completed){
                        completedVideoFinishTasks.add(asId!!)
                    }
                }else{
                   requiringVideoFinishFeeds.remove(feedId)
                }
            }, {
                requiringVideoFinishFeeds.remove(feedId)
            })

            disposable?.let { composeDisposable.add(it) }

        }
    }

    // 正常播放进度达到阈值后，完成 视频播放完成 任务
    fun normalDoVideoFinishTask(progress: Int, videoInfo: VideoInfo, squareId: String?, feed: FeedEntity?) {
        // Uses floating-point division; the call proceeds once this ratio reaches 0.9, and the
        // latch below stops later progress ticks.
        val percent = progress * 100.0 / videoInfo.duration
        if (percent < 0.9 || isNormalDoingVideoFinishTask)
            return
        // Set before the call, so even if doVideoFinishTask rejects the feed, further ticks in
        // this check return early.
        isNormalDoingVideoFinishTask = true
        LogUtil.d(Util.d(""), "${Util.d("")}$progress")
        doVideoFinishTask(squareId, feed)
    }

    /** 上报里程碑任务的上滑事件 */
    fun postMilestoneScrollUpEvent(squareId: String?, feed: FeedEntity?): Disposable? {
        LogUtil.d(Util.d(""), Util.d("") + squareId)
        val task = MilestoneActCache.milestoneTaskInfo
        val feedId = feed?.id
        // Needs a cached milestone task with an asId, a non-blank feed not yet reported, and at
        // least one node still incomplete.
        if (task != null && !TextUtils.isEmpty(task.asId) && !feedId.isNullOrBlank() && !postMilestoneFeeds.contains(feedId)
                && !task.isAllNodeCompleted) {
            val clientTask = TaskDataCenter.getTaskListByActId(task.actId)?.firstOrNull { TextUtils.equals(task.asId, it.taskId) }
            LogUtil.d(Util.d(""), "${Util.d("")}${clientTask?.state?.name}${Util.d("")}${JsonUtil.toJsonString(clientTask?.task)}")
            // Only a client task in Start state, and only when the cooldown allows, triggers a
            // request; markDoTaskTime restarts the cooldown.
            if (clientTask != null && clientTask.state == ClientTaskState.Start && MilestoneActCache.isDoTaskCoolDown) {
                MilestoneActCache.markDoTaskTime()
                postMilestoneFeeds.add(feedId)
                val clientNode = task.currentNodeInfo()
                // On the last target node the state is Distributing while the request runs; the
                // callback resets it to Start before applying the result.
                if (clientNode?.isLastTarget() == true) {
                    clientTask.state = ClientTaskState.Distributing
                    TaskDataCenter.updateClientTask(squareId, clientTask)
                }
                return RepoHelper.getActRepo()?.doMilestoneNode(task.actId, task.asId)
                    ?.compose(Rx2Schedulers.observableIoToMain())
                    ?.subscribe {
                        LogUtil.d(Util.d(""), "${Util.d("")}${JsonUtil.toJsonString(it?.specific as DoMilestoneNodeResult?)}")
                        clientTask.state = ClientTaskState.Start
                        if (it.isSuccess && it.specific != null) {
                            (clientTask.task as? ActMilestoneInfo)?.let { m ->
                                m.milestoneNodeList?.filter { !it.isCompleted }?.forEach { node ->
                                    node.nodeCompleteValues = (it.specific as DoMilestoneNodeResult).currentNodeCompleteInfo?.nodeCompleteValues ?: (node.nodeCompleteValues + 1)
                                    if (node.nodeId == clientNode?.nodeId) {
                                        node.isCompleted = (it.specific as DoMilestoneNodeResult).currentNodeCompleteInfo?.isCompleted == true
                                    }
                                }
                            }
                            if ((it.specific as DoMilestoneNodeResult).isAllNodeCompleted == true) {
                                task.isAllNodeCompleted = true
                            }
                            // A completed current node moves the state to NodeCompleted, keeps the
                            // result on the client task and posts TaskMilestoneNodeCompletedEvent.
                            if ((it.specific as DoMilestoneNodeResult).currentNodeCompleteInfo?.isCompleted == true) {
                                clientTask.state = ClientTaskState.NodeCompleted
                                clientTask.milestoneCompleteNodeResult = it.specific as DoMilestoneNodeResult
                                EventbusUtil.post(TaskMilestoneNodeCompletedEvent(it.specific as DoMilestoneNodeResult))
                            }
                            // A cycleKey differing from the cached task's posts
                            // TaskMilestoneRefreshEvent.
                            if (!TextUtils.equals(task.cycleKey, (it.specific as DoMilestoneNodeResult).cycleKey)) {
                                EventbusUtil.post(TaskMilestoneRefreshEvent())
                            }
                        }
                        // Written back whether or not the response succeeded, so a failure leaves
                        // the task in Start.
                        TaskDataCenter.updateClientTask(squareId, clientTask)
                    }
            }
        }
        // Null means no request was made.
        return null
    }

    /** 上报上滑任务事件 */
    fun postScrollUpEvent(squareId: String?, feed: FeedEntity?): Disposable? {
        if (squareId != null) {
            val em = ImmerseVideoTaskCache.immerseVideoTaskCache.get(squareId)
            val taskList = TaskDataCenter.getTaskList(em?.actId)
            val scrollUpTasks = taskList?.filterIsInstance<ActTaskInfo>()
            val scrollingVideoTask = ImmerseVideoTaskCache.immerseVideoTaskCache.get(squareId)?.scrollingVideoTask
            val scrollUpTask = scrollUpTasks?.firstOrNull {
                it.taskType == ActTaskInfo.TASK_TYPE_UP_SCROLL && !it.completed && !completeScrollUpTasks.contains(scrollingVideoTask?.taskId)
            }
            // No uncompleted scroll-up task means no request and a null result.
            val asId = scrollUpTask?.asId ?: return null
            val feedId = feed?.id
            if (!TextUtils.isEmpty(asId) && !feedId.isNullOrBlank() && !postScrollUpFeeds.contains(feedId) && DiscoverVideoConfigHelper.isVideoMissionOpen()) {
                // Recorded before sending so duplicate calls for the feed are ignored while in
                // flight.
                postScrollUpFeeds.add(feedId)
                return RepoHelper.getActRepo()?.doTask(em?.actId, asId, RepoHelper.getUid(), feedId, feed!!.type, squareId, ActTaskInfo.TASK_TYPE_UP_SCROLL)
                    ?.subscribeOn(Schedulers.io())
                    ?.subscribe({
                        if (it.result.isSuccess) {
                            // On success, the client task whose taskId equals asId is updated:
                            // marked Completed when the server says so, and its completedValues
                            // merged with the server value through FloatMath.coerceAtLeast.
                            TaskDataCenter.getTaskListByActId(em?.actId)
                                ?.firstOrNull { scrollUpTask -> TextUtils.equals(scrollUpTask.taskId, asId) }?.let { scrollUpTask ->
                                    if (it.completed) {
                                        (scrollUpTask.task as? ActTaskInfo)?.completed = true
                                        scrollUpTask.state = ClientTaskState.Completed
                                    }
                                    it.completedValues?.toInt()?.let { values ->
                                        (scrollUpTask.task as? ActTaskInfo)?.let { info ->
                                            info.completedValues = FloatMath.coerceAtLeast(info.completedValues, values)
                                        }
                                    }
                                    TaskDataCenter.updateClientTask(squareId, scrollUpTask)
                                }
                            if (it.completed) {
                                completeScrollUpTasks.add(asId)
                            }
                        } else {
                            postScrollUpFeeds.remove(feedId)
                        }
                    }, {
                        postScrollUpFeeds.remove(feedId)
                    })
            }
        }
        return null
    }

    /**
     * Clears only the scroll-up and video-finished sets; postMilestoneFeeds, the retry counter and
     * the current feed check are left as they are.
     */
    fun resetCache() {
        postScrollUpFeeds.clear()
        completeScrollUpTasks.clear()
        requiringVideoFinishFeeds.clear()
        completedVideoFinishTasks.clear()
    }

    // 视频seek操作，完成 视频播放完成 任务
    fun seekActionHappened(squareId: String?, feed: FeedEntity?) {
        // The seek is always recorded; if the timer already fired without one, the task is
        // reported now, otherwise the timer reports it when it fires.
        hasVideSeekAction.set(true)
        if (requireDoVideoFinishTask.get()) {
            LogUtil.d(Util.d(""), Util.d(""))
            doVideoFinishTask(squareId, feed)
        }
    }

    fun startCheckVideoFinish(videoInfo: VideoInfo, squareId: String?, feed: FeedEntity?) {
        // A call for the feed already being checked is ignored, so repeated calls while one video
        // plays do not restart the timer.
        if (squareId == null || feed == null || TextUtils.equals(currentCheckingFeedId, feed.id))
            return

        LogUtil.d(Util.d(""), Util.d("") + squareId + Util.d("") + feed.id)

        currentCheckingFeedId = feed.id
        // Cancels the previous feed's timer before the flags are reset, so it cannot act on the
        // new feed's state.
        mDisposable?.dispose()
        hasVideSeekAction.set(false)
        requireDoVideoFinishTask.set(false)
        isNormalDoingVideoFinishTask = false

        // When the delay ends, a seek already seen reports immediately; otherwise it only arms
        // requireDoVideoFinishTask for a later seek.
        val task: Runnable = object : Runnable {
            override fun run() {
                if (hasVideSeekAction.get()) {
                    LogUtil.d(Util.d(""), Util.d(""))
                    doVideoFinishTask(squareId, feed)
                } else {
                    LogUtil.d(Util.d(""), Util.d(""))
                    requireDoVideoFinishTask.set(true)
                }
            }
        }

        mFinishVideTimer = Schedulers.from(MinorExecutors.getIo())
        val duration = videoInfo.duration
        // 视频越长，检测延迟越长
        val delayTime: Long = when {
            duration > TEN_MINUTE -> 10000
            (FIVE_MINUTE + 1) <= duration && duration < (TEN_MINUTE + 1) -> 8000
            (ONE_MINUTE + 1) <= duration && duration < (FIVE_MINUTE + 1) -> FIVE_SECOND
            else -> THREE_SECOND
        }
        LogUtil.d(Util.d(""), Util.d("") + videoInfo.duration + Util.d("") + delayTime)
        // Runs the check once on the IO executor after delayTime; the handle lets the next feed or
        // destroy cancel it.
        mDisposable = mFinishVideTimer?.scheduleDirect(task, delayTime, TimeUnit.MILLISECONDS)
    }
}
