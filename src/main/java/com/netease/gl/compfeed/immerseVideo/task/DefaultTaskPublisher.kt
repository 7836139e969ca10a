/*
 * Builds and keeps, per square id, the ordered list of task cards shown over an immersive video
 * feed, and sends task events to the UI through LiveData. initShowImmerseTaskList scans the
 * incoming tasks once and picks one candidate of each special kind: type-40 anchor, type-42
 * scrolling, sleep, drink and flatbread ad. It then rebuilds the cached list in showImmerseTaskMap
 * in a fixed order, with countdown and anchor or flatbread cards at the head and sleep, drink and
 * scroll cards after them. Finally it either pushes the whole list to updateShowImmerseTaskList or
 * only re-notifies each card's listeners. startTask places drink or sleep cards relative to the
 * head cards, while a delayed Rx chain decides whether to post a cumulative-reward bubble; every
 * subscription is registered through addDispose.
 */
package com.netease.gl.compfeed.immerseVideo.task

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.Observable

import com.netease.gl.compfeed.immerseVideo.ImmerseVideoTaskCache
import com.netease.gl.compfeed.immerseVideo.event.TaskRewardBubbleShowEvent
import com.netease.gl.compfeed.immerseVideo.handler.TaskCountdownHandler
import com.netease.gl.compfeed.immerseVideo.helper.TaskCountdownHelper
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceact.bean.act.drink.ActDrinkInfo
import com.netease.gl.serviceact.bean.act.drink.ActDrinkInfoResult
import com.netease.gl.serviceact.bean.act.flatbread.FlatbreadInfo
import com.netease.gl.serviceact.bean.act.immerse.ActTaskInfo
import com.netease.gl.serviceact.bean.act.immerse.ITask
import com.netease.gl.serviceact.bean.act.immerse.ImmerseVideoAct
import com.netease.gl.serviceact.bean.act.immerse.TaskState
import com.netease.gl.serviceact.bean.act.sleep.ActSleepInfo
import com.netease.gl.serviceact.bean.act.sleep.ActSleepInfoResult
import com.netease.gl.servicefeed.sdk.Sdks
import com.netease.xcrash.Util

import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class DefaultTaskPublisher(application: Application) : BaseTaskPublisher(application) {

    /**
     * Posted by updateTaskState when an immersive task is completed but its reward is not yet
     * acquired; observers read it through taskCompleteLd.
     */
    private val _taskCompleteLd = MutableLiveData<ITask>()

    /**
     * Set on every initShowImmerseTaskList call to the emphasized ActTaskInfo with the smallest
     * positive remainValue, or to null when there is none.
     */
    private val _showProgressLd = MutableLiveData<ITask>()

    /**
     * Written only through showWelfareGuide with postValue, so callers on any thread can set it.
     */
    private val _showWelfareGuideLd = MutableLiveData<Boolean>()

    /**
     * Only ever posted true, so observers receive a trigger rather than a toggle.
     */
    private val _showTaskDialogLd = MutableLiveData<Boolean>()

    /**
     * Handle to the pending delayed bubble check, kept so finishCumulativeBubbleCheckTask can
     * cancel it before a new check is scheduled.
     */
    private var cumulativeBubbleDp: Disposable? = null

    /**
     * Once a check is scheduled for a square, later calls for the same square return early, so
     * that square gets no second check until another square is recorded here.
     */
    private var lastCumulativeBubbleSquareId: String? = null

    /**
     * Checks login and the countdown display for the square, then schedules a delayed search for
     * the first accumulative-reward ActTaskInfo in allImmerseTaskList. If one exists, no countdown
     * task is pending and TaskCountdownHelper approves, it records the square and task and posts
     * TaskRewardBubbleShowEvent on the main thread.
     */
    private fun checkCumulativeTasksBubble(squareId: String?) {
        if (squareId.isNullOrBlank()) return
        if (!RepoHelper.isLogined() || !TaskCountdownHelper.isVideoCountdownShow(squareId)) {
            return
        }
        if (lastCumulativeBubbleSquareId == squareId) {
            return
        }
        lastCumulativeBubbleSquareId = squareId
        // The three-second delay means the task list and countdown state are read as they stand
        // after the wait, not when this method was called.
        val disposable = Observable.just(Util.d(""))
            .delay(3, TimeUnit.SECONDS)
            .map {
                TaskCountdownHandler.log(Util.d(""))
                val task = allImmerseTaskList.firstOrNull { cTask ->
                    (cTask.task as? ActTaskInfo)?.let { TaskCountdownHelper.isAccumulativeTaskReward(it) } == true
                }
                // A pending countdown task for the square takes precedence over the bubble.
                if (task == null || TaskCountdownHelper.hasCountdownTask(squareId)) {
                    return@map null
                }
                if (TaskCountdownHelper.checkCumulativeTasksBubble(squareId)) {
                    task
                } else return@map null
            }
            .compose(Rx2Schedulers.observableSingleToMain())
            .subscribe({ cTask ->
                TaskCountdownHandler.log(Util.d("") + squareId + Util.d("") + cTask?.task?.taskId)
                // The square and task are stored in bubbleCumulativePair so other code can read
                // which task the shown bubble refers to.
                TaskCountdownHelper.bubbleCumulativePair.first = squareId
                TaskCountdownHelper.bubbleCumulativePair.second = cTask

                EventbusUtil.post(TaskRewardBubbleShowEvent(squareId, cTask?.task?.taskId))
            }, Rx2Creator.emptyThrowable())
        // addDispose ties the subscription to the publisher's lifetime, while cumulativeBubbleDp
        // keeps a direct handle for earlier cancellation.
        addDispose(disposable)
        cumulativeBubbleDp = disposable
    }

    /**
     * Disposes a still-pending bubble check and clears the handle; an already-disposed handle is
     * left untouched.
     */
    private fun finishCumulativeBubbleCheckTask() {
        if (cumulativeBubbleDp != null && !cumulativeBubbleDp!!.isDisposed) {
            cumulativeBubbleDp?.dispose()
            cumulativeBubbleDp = null
        }
    }

    /**
     * True when subMissionEntry is null or empty, or equals the value compared here;
     * initShowImmerseTaskList requires it before showing the sleep card.
     */
    private fun showSleepTask(): Boolean {
        return subMissionEntry.isNullOrEmpty() || subMissionEntry == Util.d("")
    }

    /**
     * Same test as for sleep, gating the drink card in initShowImmerseTaskList.
     */
    private fun showDrinkTask(): Boolean {
        return subMissionEntry.isNullOrEmpty() || subMissionEntry == Util.d("")
    }

    /**
     * Same test again, gating the type-42 scrolling card.
     */
    private fun showScrollTask(): Boolean {
        return subMissionEntry.isNullOrEmpty() || subMissionEntry == Util.d("")
    }

    /**
     * Inserts at index when it is inside the list, otherwise appends. With a one-item list, index
     * 2 lands at position 1 instead of raising IndexOutOfBoundsException.
     */
    private fun addToIndex(list: MutableList<CTask>, index: Int, showDrinkTask: CTask) {
        if (index > list.lastIndex) {
            list.add(showDrinkTask)
        } else {
            list.add(index, showDrinkTask)
        }
    }

    override fun initShowImmerseTaskList(actId: String, list: List<CTask>?) {
        // The list is fetched from or registered in showImmerseTaskMap, so startTask and later
        // calls work on this same instance.
        val showImmerseTaskList = showImmerseTaskMap[squareId] ?: mutableListOf<CTask>().also {
            showImmerseTaskMap[squareId!!] = it
        }
        val immerseVideoAct = ImmerseVideoTaskCache.immerseVideoTaskCache[squareId] as ImmerseVideoAct?
        showImmerseTaskList.clear()
        // Candidates filled by the single pass below; each stays null when no task of its kind
        // qualifies.
        var showDrinkTask: CTask? = null
        var showSleepTask: CTask? = null
        var showScrollTask: CTask? = null
        var showFlatbreadActTask: CTask? = null
        var maxRemainValueTaskInfo: ActTaskInfo? = null
        var showFlatbreadTask: CTask? = null
        // For anchor, scroll and flatbread tasks the last qualifying entry wins. For sleep the
        // first one wins, and for drink the rule in the comment below applies.
        list?.forEach { immerseCTask ->
            if (immerseCTask.task is ActTaskInfo &&
                (immerseCTask.task as ActTaskInfo).taskType == 40
                && !(immerseCTask.task as ActTaskInfo).isTaskCompleted
            ) {
                showFlatbreadActTask = immerseCTask
            }
            if (immerseCTask.task is ActTaskInfo && (immerseCTask.task as ActTaskInfo).taskType == 42
                && immerseVideoAct?.scrollingVideoTask != null
                && !(immerseCTask.task as ActTaskInfo).isTaskCompleted
                && !TaskDataCenter.isTaskRemovedByUser(immerseCTask.actId, immerseCTask.task.taskId)
            ) {
                showScrollTask = immerseCTask
            }
            if (immerseCTask.task is ActTaskInfo && (immerseCTask.task as ActTaskInfo).isShowRewardProgressEmphasize
                && (immerseCTask.task as ActTaskInfo).remainValue > 0
            ) {
                // Among emphasized tasks with remainValue above zero the smallest remainValue is
                // kept: with remains 5, 2 and 8 the task with 2 is chosen.
                if (maxRemainValueTaskInfo == null || (immerseCTask.task as ActTaskInfo).remainValue < maxRemainValueTaskInfo!!.remainValue) {
                    maxRemainValueTaskInfo = immerseCTask.task as ActTaskInfo
                }
            }
            if (immerseCTask.task is FlatbreadInfo) {
                showFlatbreadTask = immerseCTask
            }
            if (immerseCTask.task is ActSleepInfo && !TaskDataCenter.isTaskRemovedByUser(
                    immerseCTask.actId,
                    immerseCTask.task.taskId
                )
            ) {
                if (showSleepTask == null) {
                    showSleepTask = immerseCTask
                }
            }
            if (immerseCTask.task is ActDrinkInfo && !TaskDataCenter.isTaskRemovedByUser(
                    immerseCTask.actId,
                    immerseCTask.task.taskId
                )
            ) {
                //已领取且已完成的任务被未同时领取完成的任务替换
                if (showDrinkTask == null
                    || (showDrinkTask!!.task.isTaskAcquired && showDrinkTask!!.task.isTaskCompleted
                            && !(immerseCTask.task.isTaskAcquired && immerseCTask.task.isTaskCompleted))
                ) {
                    // Example: if the first drink task is acquired and completed and a later one
                    // is not both, the later one replaces it. A candidate that is not both is
                    // never replaced.
                    showDrinkTask = immerseCTask
                }
            }
        }
        // A global flatbread act for this square can override the candidate found in the list or
        // suppress it entirely.
        val flatbreadTask = getShowFlatbreadTask(showFlatbreadTask)


        //进度条显示剩余长度最小的按钮上
        if (maxRemainValueTaskInfo != null) {
            _showProgressLd.postValue(maxRemainValueTaskInfo)
        } else {
            _showProgressLd.postValue(null)
        }
        //需要显示的任务列表
        val oldCountdownTask = showImmerseTaskList.firstOrNull { it.countdownTask }
        if (oldCountdownTask != null) {
            showImmerseTaskList.remove(oldCountdownTask)
        }
        val videoCountdownShow = TaskCountdownHelper.isVideoCountdownShow(squareId)
        var countdownImmerseCTask: CTask?
        if (videoCountdownShow) {
            TaskCountdownHelper.initCountdownList(
                squareId,
                list,
                flatbreadTask == null
            )
            countdownImmerseCTask = TaskCountdownHelper.popupCountdownTask(squareId)
            // When no countdown task is popped but tasks exist, any pending bubble check is
            // cancelled and a new one is attempted.
            if (countdownImmerseCTask == null && !list.isNullOrEmpty()) {
                finishCumulativeBubbleCheckTask()
                checkCumulativeTasksBubble(squareId)
            }
            TaskCountdownHandler.log(
                Util.d("") + countdownImmerseCTask?.taskId + Util.d("") + countdownImmerseCTask?.state
            )
        } else {
            countdownImmerseCTask = null
        }
        //增加倒计时任务
        if (countdownImmerseCTask != null) {
            // Flagging it lets later lookups by countdownTask, here and in startTask, find this
            // entry.
            countdownImmerseCTask.countdownTask = true
            showImmerseTaskList.add(0, countdownImmerseCTask)
        }

        //锚点置顶
        showImmerseTaskList.firstOrNull { (it.task as? ActTaskInfo)?.taskType == 40 }?.let {
            showImmerseTaskList.remove(it)
        }
        if (showFlatbreadActTask != null) {
            showImmerseTaskList.add(0, showFlatbreadActTask!!)
        }

        //分屏广告位作为置顶卡片,去掉列表中的卡片
        showImmerseTaskList.firstOrNull { it.task is FlatbreadInfo }?.let {
            showImmerseTaskList.remove(it)
        }

        // A flatbread card takes index 0. Any anchor card is removed, and the countdown card too
        // unless one was popped while the countdown is shown. Trace: [countdown] becomes [anchor,
        // countdown], then [flatbread, countdown].
        if (flatbreadTask != null) {
            if (!videoCountdownShow || countdownImmerseCTask == null) {
                showImmerseTaskList.firstOrNull { it.countdownTask }?.let {
                    showImmerseTaskList.remove(it)
                }
            }

            showImmerseTaskList.firstOrNull { (it.task as? ActTaskInfo)?.taskType == 40 }?.let {
                showImmerseTaskList.remove(it)
            }

            showImmerseTaskList.add(0, flatbreadTask)
        }

        //睡眠卡片替换或去掉列表中的卡片
        val sleepTask = showImmerseTaskList.firstOrNull { it.task is ActSleepInfo }
        // The sleep card is shown only if a candidate exists, its entrance is enabled for streamId
        // and showSleepTask allows it. A cached card with the same id is replaced in place, a
        // different one is moved to the end, and otherwise the card is dropped.
        if (showSleepTask != null && ActSleepInfoResult.showEntrance(
                showSleepTask!!.task as ActSleepInfo,
                streamId
            ) && this.showSleepTask()
        ) {
            if (sleepTask != null) {
                val remove = showImmerseTaskList.indexOf(sleepTask)
                showImmerseTaskList.remove(sleepTask)
                //需要显示的任务和已缓存的任务有区别
                if (sleepTask.taskId == showSleepTask!!.taskId) {
                    showImmerseTaskList.add(remove, showSleepTask!!)
                } else {
                    showImmerseTaskList.add(showSleepTask!!)
                }
            } else {
                showImmerseTaskList.add(showSleepTask!!)
            }
        } else if (sleepTask != null) {
            showImmerseTaskList.remove(sleepTask)
        }

        //喝水卡片替换或去掉列表中的卡片
        val drinkTask = showImmerseTaskList.firstOrNull { it.task is ActDrinkInfo }
        // Same replace, append or remove rule as for the sleep card, applied to the drink
        // candidate.
        if (showDrinkTask != null && ActDrinkInfoResult.showEntrance(
                showDrinkTask!!.task as ActDrinkInfo,
                streamId
            ) && this.showDrinkTask()
        ) {
            if (drinkTask != null) {
                val remove = showImmerseTaskList.indexOf(drinkTask)
                showImmerseTaskList.remove(drinkTask)
                if (drinkTask.taskId == showDrinkTask!!.taskId) {
                    showImmerseTaskList.add(remove, showDrinkTask!!)
                } else {
                    showImmerseTaskList.add(showDrinkTask!!)
                }
            } else {
                showImmerseTaskList.add(showDrinkTask!!)
            }
        } else if (drinkTask != null) {
            showImmerseTaskList.remove(drinkTask)
        }

        //存在里程碑活动时不显示浏览视频任务
        var hasMilestoneTask = false
        getActIds().forEach {
            // Milestone acts other than the one returned by getEmptyMilestoneActId count; any such
            // act hides the scrolling card.
            if (getTaskActType(it) == TaskActType.Milestone && it != getEmptyMilestoneActId()) {
                hasMilestoneTask = true
            }
        }

        val indexScrollTask = showImmerseTaskList.firstOrNull { it.task is ActTaskInfo && (it.task as ActTaskInfo).taskType == 42 }
        // The scrolling card is removed when there is no candidate, the sub-mission gate fails or
        // a milestone act exists. Otherwise it is replaced in place when ids match, or appended.
        if (showScrollTask == null || !this.showScrollTask() || hasMilestoneTask) {
            indexScrollTask?.let { showImmerseTaskList.remove(it) }
        } else {
            if (indexScrollTask != null) {
                val index = showImmerseTaskList.indexOf(indexScrollTask)
                showImmerseTaskList.remove(indexScrollTask)
                if (indexScrollTask.taskId == showScrollTask?.taskId) {
                    showImmerseTaskList.add(index, showScrollTask!!)
                } else {
                    showImmerseTaskList.add(showScrollTask!!)
                }
            } else {
                showImmerseTaskList.add(showScrollTask!!)
            }
        }

        // A size change, an empty list on either side or a flatbread card forces a full update;
        // otherwise the lists are compared entry by entry.
        if (currentShowingImmerseTask.size != showImmerseTaskList.size || showImmerseTaskList.isEmpty()
            || currentShowingImmerseTask.isEmpty() || flatbreadTask != null
        ) {
            //卡片增加或者减少 卡片初始化
            updateShowImmerseTaskList(showImmerseTaskList)
            return
        }

        for (i in showImmerseTaskList.indices) {
            val oldShowing = currentShowingImmerseTask[i]
            val newShow = showImmerseTaskList[i]
            // A different task id at the same position means the order changed, so the whole list
            // is pushed.
            if (oldShowing.taskId != newShow.taskId) {
                updateShowImmerseTaskList(showImmerseTaskList)
                return
            }

            // Drink and sleep entries also force a full update when the state, current node id or
            // completed value differs between old and new.
            val b = (oldShowing is ActDrinkInfo
                    && (oldShowing.taskState != (newShow.task as ActDrinkInfo).taskState
                    || oldShowing.currentDoingNode?.nodeId != (newShow.task as ActDrinkInfo).currentDoingNode?.nodeId
                    || oldShowing.currentDoingNode?.completedValue != (newShow.task as ActDrinkInfo).currentDoingNode?.completedValue))
            val c = (oldShowing is ActSleepInfo
                    && (oldShowing.taskState != (newShow.task as ActSleepInfo).taskState
                    || oldShowing.getCurrentDoingNode()?.nodeId != (newShow.task as ActSleepInfo).getCurrentDoingNode()?.nodeId
                    || oldShowing.getCurrentDoingNode()?.completedValue != (newShow.task as ActSleepInfo).getCurrentDoingNode()?.completedValue))
            if (b || c) {
                //按钮状态变化,按钮初始化
                updateShowImmerseTaskList(showImmerseTaskList)
                return
            }
        }

        //按钮更新
        showImmerseTaskList.forEach { cTask ->
            cTask.listenerSet.forEach {
                it(cTask.task, cTask.state)
            }
        }
    }

    override fun updateTask(squareId: String?, task: ITask) {

    }

    /**
     * Lets the base class handle the update first, then ignores other squares. A completed but
     * unacquired immersive task is posted and the list re-pushed; a completed drink task is marked
     * Completed and its listeners notified.
     */
    override fun updateTaskState(squareId: String?, cTask: CTask) {
        super.updateTaskState(squareId, cTask)
        if (this.squareId != squareId) {
            return
        }
        if (getTaskActType(cTask.actId) == TaskActType.Immerse) {
            if (cTask.task.isTaskCompleted && !cTask.task.isTaskAcquired) {
                _taskCompleteLd.postValue(cTask.task)
                //需要更新展示列表
                val showImmerseTaskList = showImmerseTaskMap[squareId] ?: mutableListOf<CTask>()
                updateShowImmerseTaskList(showImmerseTaskList)
            } else if (cTask.task is ActDrinkInfo) {
                val showImmerseTaskList = showImmerseTaskMap[squareId] ?: mutableListOf<CTask>()
                if (cTask.task.taskState == TaskState.Completed) {
                    cTask.state = ClientTaskState.Completed
                    cTask.listenerSet.forEach {
                        it(cTask.task, ClientTaskState.Completed)
                    }
                }
            }
        }
    }

    /**
     * Only drink and sleep tasks for the current square and stream are placed; any other task type
     * leaves the list unchanged.
     */
    override fun startTask(squareId: String?, task: CTask) {
        if (squareId != this.squareId||squareId==null) {
            return
        }
        val showImmerseTaskList =
            showImmerseTaskMap[squareId] ?: mutableListOf<CTask>().also {
                showImmerseTaskMap[squareId] = it
            }
        if (task.task is ActDrinkInfo || task.task is ActSleepInfo) {
            val id = when (task.task) {
                is ActDrinkInfo -> {
                    (task.task as? ActDrinkInfo)?.commonFeedsId
                }
                is ActSleepInfo -> {
                    (task.task as? ActSleepInfo)?.commonFeedsId
                }
                else -> {
                    null
                }
            }
            if(id!=streamId){
                return
            }
            // An existing card of the same class, or index -1 when none, decides between inserting
            // and moving.
            val oldTask=showImmerseTaskList.firstOrNull{it.task.javaClass==task.task.javaClass}
            val index=showImmerseTaskList.indexOf(oldTask)
            val firstItem = showImmerseTaskList.firstOrNull()
            // True when the head card is a type-40 anchor or a flatbread ad.
            val isFlatbreadTask =
                firstItem?.let { (it.task is ActTaskInfo && (it.task as ActTaskInfo).taskType == 40) || it.task is FlatbreadInfo } == true
            // True when any ActTaskInfo in the list carries the countdown flag, not only the head
            // entry.
            val firstItemIsCountdownTask =
                showImmerseTaskList.firstOrNull { it.task is ActTaskInfo && it.countdownTask } != null
            // Target slot is 2 with both head cards, 0 with neither and 1 with one. Example:
            // [flatbread, countdown, a, drink] has drink at 3, so it moves to [flatbread,
            // countdown, drink, a]. A card already at or above its slot returns with no update.
            if (isFlatbreadTask && firstItemIsCountdownTask) {
                if(index==-1){
                    addToIndex(showImmerseTaskList,2,task)
                }else {
                    //权益挂件变化时，移到第三个位置
                    if(index>2){
                        showImmerseTaskList.remove(oldTask)
                        addToIndex(showImmerseTaskList,2,task)
                    }else{
                        return
                    }
                }
            } else if (!isFlatbreadTask && !firstItemIsCountdownTask) {
                if(index==-1){
                    addToIndex(showImmerseTaskList,0,task)
                }else {
                    //权益挂件变化时，移到第一个位置
                    if(index>0){
                        showImmerseTaskList.remove(oldTask)
                        addToIndex(showImmerseTaskList,0,task)
                    }else{
                        return
                    }
                }
            } else {
                if(index==-1){
                    addToIndex(showImmerseTaskList,1,task)
                }else {
                    //权益挂件变化时，移到第二个位置
                    if(index>1){
                        showImmerseTaskList.remove(oldTask)
                        addToIndex(showImmerseTaskList,1,task)
                    }else{
                        return
                    }
                }
            }
            // Reached only after an insert or move, so the new order is pushed to the UI.
            updateShowImmerseTaskList(showImmerseTaskList)
        }
    }

    /**
     * 额外广告展示
     */
    private fun getShowFlatbreadTask(showFlatbreadTask: CTask?): CTask? {
        // Without a global flatbread act for this square and tab, the list candidate is used. With
        // one, the act's FlatbreadInfo task is returned if the A/B check matches, otherwise null,
        // so no flatbread card is shown.
        val actId = ImmerseVideoTaskCache.getGlobalFlatbreadAct(
            squareId, isRecommendTab
        )?.actId
        return if (actId.isNullOrEmpty()) {
            showFlatbreadTask
        } else if (Sdks.serviceConfigSdk.abtestHelper().isMatchVideoDaBing(Util.d(""))) {
            TaskDataCenter.getTaskListByActId(actId)
                ?.find { it.task is FlatbreadInfo }
        } else {
            null
        }
    }

    /**
     * Read-only views over the private MutableLiveData fields, so only this class can post values.
     */
    fun taskCompleteLd(): LiveData<ITask> {
        return _taskCompleteLd
    }

    fun showProgressLd(): LiveData<ITask> {
        return _showProgressLd
    }

    fun showWelfareGuide(show: Boolean) {
        _showWelfareGuideLd.postValue(show)
    }

    fun showWelfareGuideLd(): LiveData<Boolean> {
        return _showWelfareGuideLd
    }

    fun showTaskDialog() {
        _showTaskDialogLd.postValue(true)
    }

    fun showTaskDialogLd(): LiveData<Boolean> {
        return _showTaskDialogLd
    }

    /**
     * 累计任务气泡展示
     */
    fun updateCumulativeTasksBubble(squareId: String?) {
        // Runs only for the current square and a logged-in user. It updates the cumulative-task
        // frequency inside an Observable, discards the result and swallows errors.
        if (squareId.isNullOrBlank()) return
        if (this.squareId != squareId || !RepoHelper.isLogined()) {
            return
        }
        val disposable = Rx2Creator.createObservable {
            TaskCountdownHelper.updateCumulativeTaskFrequency(squareId)
            return@createObservable ""
        }
            .compose(Rx2Schedulers.observableSingleToMain())
            .subscribe(
                Rx2Creator.emptyConsumer(),
                Rx2Creator.emptyThrowable()
            )
        addDispose(disposable)
    }
}
