/*
 * Loads the immersive-video task list for a square and publishes it through LiveData,
 * TaskDataCenter and EventBus. queryTask is the shared pipeline: it zips an activity-task query
 * with a welfare-task query, optionally starts a painted-egg side query, and hands every field to
 * VideoTaskUtils for sorting and caching. Each loader then subscribes to that pipeline with its
 * own cache flags and square-id source, and signals its own LiveData. Other methods refresh drink
 * and sleep task details, build reward-unlock push entries from ImmerseVideoTaskCache, and merge
 * unlock entries. Every subscription is passed to the view model's addDispose.
 */
package com.netease.gl.compfeed.immerseVideo.viewmodel

import android.util.Log
import android.util.Pair

import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.Observable

import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.discovery.helper.DiscoverVideoConfigHelper
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.event.PaintedEggApplyInfoUpdateEvent
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.event.TaskDataUpdateEvent
import com.netease.gl.compfeed.immerseVideo.ImmerseVideoTaskCache
import com.netease.gl.compfeed.immerseVideo.model.ActTaskResultWrap
import com.netease.gl.compfeed.immerseVideo.model.TaskEntryUpdateEvent
import com.netease.gl.compfeed.immerseVideo.task.TaskDataCenter
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.GLViewModel
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceact.bean.act.drink.ActDrinkInfo
import com.netease.gl.serviceact.bean.act.drink.ActDrinkInfoResult
import com.netease.gl.serviceact.bean.act.immerse.ActTaskInfo
import com.netease.gl.serviceact.bean.act.immerse.ITask
import com.netease.gl.serviceact.bean.act.signin.ActSignInInfo
import com.netease.gl.serviceact.bean.act.sleep.ActSleepInfo
import com.netease.gl.serviceact.bean.act.sleep.ActSleepInfoResult
import com.netease.gl.serviceact.bean.act.welfare.Bag
import com.netease.gl.serviceact.bean.act.welfare.WelfareInfoResult
import com.netease.gl.serviceact.bean.act.flatbread.FlatbreadInfo
import com.netease.gl.serviceim.business.system.model.PrizeInfo
import com.netease.gl.serviceim.business.system.model.TaskAlertEntity
import com.netease.gl.serviceim.business.system.model.TaskAlertItem
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util

import kotlin.jvm.internal.Ref

import io.reactivex.functions.BiFunction

import io.reactivex.schedulers.Schedulers

class VideoNormalTaskHandler(
    private val viewModel: GLViewModel,
    private val repository: VideoNormalTaskRepository,
    private val taskGameInfoRepository: VideoTaskGameInfoRepository,
    internal val publicTaskHelper: VideoPublicTaskHelper,
    private val videoTaskAwardTipHelper: VideoTaskAwardTipHelper
) {

    /**
     * The Boolean in the pair tells observers where the list came from: loadTask posts false after
     * a network load, and loadTaskCache posts true for a cached list.
     */
    private val _taskListLd = MutableLiveData<Pair<Boolean, MutableList<ITask>>>()
    val taskListLd: LiveData<Pair<Boolean, MutableList<ITask>>> = _taskListLd

    /**
     * Posts the square id when a common or public load ends. It is posted on failure as well as on
     * success, so observers always learn that the load is over.
     */
    private val _commonVideoTaskCompleteLd = MutableLiveData<String>()
    val commonVideoTaskCompleteLd: LiveData<String> = _commonVideoTaskCompleteLd

    /**
     * Posted only by loadPublicVideoTask, and only on success, together with
     * _commonVideoTaskCompleteLd.
     */
    private val _publicVideoTaskCompleteLd = MutableLiveData<String>()
    val publicVideoTaskCompleteLd: LiveData<String> = _publicVideoTaskCompleteLd

    /**
     * Set after the first retry in loadCommonVideoTask and never cleared in this class, so that
     * method retries at most once for each handler instance.
     */
    private var fetchTaskRetry: Boolean = false

    /**
     * Rebuilt from scratch on each checkTaskRewardPush run and extended by mergeUnlockRewardTask.
     * Outside code can read it but not assign it.
     */
    var unlockRewardTaskData: TaskAlertEntity? = null
        private set
    /**
     * Only ever receives a non-empty list.
     */
    val firstAutoRewardPushLd = MutableLiveData<MutableList<TaskAlertEntity>>()

    /**
     * The list is posted even when it is empty. Only a non-empty list is synced into
     * TaskDataCenter and announced through TaskDataUpdateEvent. loadTaskForCircle is passed
     * inverted as the last syncTaskList argument.
     */
    private fun loadTask(
        squareId: String,
        isVideoUseCache: Boolean,
        isActUseCache: Boolean,
        loadTaskForCircle: Boolean
    ) {
        queryTask(squareId, isVideoUseCache, isActUseCache, loadTaskForCircle)
            .compose(Rx2Schedulers.observableNewThreadToMain())
            .subscribe({ taskList ->
                _taskListLd.postValue(Pair(false, taskList))
                if (taskList.isNotEmpty()) {
                    // The act id is read from the cache when the result arrives, not when the
                    // query starts.
                    val actId =
                        ImmerseVideoTaskCache.immerseVideoTaskCache.get(squareId)?.actId
                    TaskDataCenter.syncTaskList(squareId, actId, taskList, loadTaskForCircle.not())
                    // 实时更新state
                    EventbusUtil.post(TaskDataUpdateEvent(squareId))
                }
            }, {
                // Errors are only printed. Nothing is posted, so observers keep the last list they
                // received.
                it.printStackTrace()
            }).run { viewModel.addDispose(this) }

    }

    /**
     * zip emits only once both queries have emitted a result, and an error from either query fails
     * the combined stream.
     */
    private fun queryTask(
        squareId: String,
        isVideoUseCache: Boolean,
        isActUseCache: Boolean,
        loadTaskForCircle: Boolean
    ): Observable<MutableList<ITask>> {
        return Observable.zip(
            repository.queryActivityTask(squareId, isVideoUseCache, isActUseCache, loadTaskForCircle),
            repository.queryWelfareTask(squareId),
            BiFunction<GLResult<Pair<String, ActTaskResultWrap>>, GLResult<out WelfareInfoResult>, MutableList<ITask>> { activityResult, welfareResult ->
                if (!loadTaskForCircle) {
                    queryPaintedEggApplyInfo(squareId, activityResult.specific.first)
                }
                // Of the flatbread list, only the first entry is passed on.
                sortAndCacheTasks(
                    squareId,
                    welfareResult.isSuccess,
                    welfareResult.result.code,
                    welfareResult.specific?.activityRewardBags,
                    welfareResult.specific?.rewardBags,
                    activityResult.isSuccess,
                    activityResult.specific?.second?.actCommonTask?.specific?.taskList,
                    activityResult.specific?.second?.actDrinkTask?.specific?.taskDrinkList,
                    activityResult.specific?.second?.actSleepTask?.specific?.taskSleepList,
                    activityResult.specific?.second?.actFlatbreadTask?.specific?.flatbreadInfoList?.first(),
                    activityResult.specific?.second?.actSignInTask?.specific
                )
            })
    }


    /**
     * On success the apply info is cached under squareId and PaintedEggApplyInfoUpdateEvent is
     * posted. A failed result is ignored.
     */
    private fun queryPaintedEggApplyInfo(squareId: String, actId: String) {
        repository.queryPaintedEggApplyInfo(actId)
            .compose(Rx2Schedulers.observableNewThreadToMain())
            .subscribe({ result ->
                if (result.isSuccess) {
                    ImmerseVideoTaskCache.actPaintedEggCache.add(squareId, result.specific)
                    EventbusUtil.post(PaintedEggApplyInfoUpdateEvent(squareId))
                }
            }, {
                it.printStackTrace()
            }).run {
                viewModel.addDispose(this)
            }
    }

    @WorkerThread
    private fun sortAndCacheTasks(
        squareId: String,
        welfareResultSuccess: Boolean,
        welfareResultCode: Int,
        activityRewardBags: List<Bag>?,
        rewardBags: List<Bag>?,
        activityResultSuccess: Boolean,
        actCommonTaskList: List<ActTaskInfo>?,
        taskDrinkList: List<ActDrinkInfo>?,
        taskSleepList: List<ActSleepInfo>?,
        actFlatbreadTask: FlatbreadInfo?,
        actSignInInfo: ActSignInInfo?
    ): MutableList<ITask> {
        val squareTaskList =
            VideoTaskUtils.sortAndCacheTasks(
                squareId,
                welfareResultSuccess,
                welfareResultCode,
                activityRewardBags,
                rewardBags,
                activityResultSuccess,
                actCommonTaskList,
                taskDrinkList,
                taskSleepList,
                actFlatbreadTask,
                actSignInInfo
            )
        // Award progress is calculated only when at least one of the two sources succeeded. If
        // both fail, the sorted list is still returned but no progress is calculated.
        if (welfareResultSuccess || activityResultSuccess) {
            videoTaskAwardTipHelper.calculateAwardProgress(squareTaskList, squareId)
        }
        // Returns a new mutable copy, so changes made by callers do not affect the list that
        // VideoTaskUtils produced.
        return squareTaskList.toMutableList()
    }

    /**
     * Chooses a branch by act state. If the square's act has no role info, it collects pending
     * semi-auto rewards into one unlock entry. Otherwise it takes the received-reward pushes
     * stored for this app and user. The work runs on the io scheduler, so results are delivered
     * with postValue.
     */
    fun checkTaskRewardPush(squareId: String) {
        Rx2Creator.createObservable<MutableList<TaskAlertEntity>> {
            val pushTaskList = mutableListOf<TaskAlertEntity>()
            // When no game info is cached, appKey falls back to an empty string instead of
            // failing.
            val appKey = taskGameInfoRepository.getGameInfoByCache(squareId)?.appKey ?: ""

            // Replaced on every run, so entries merged in by earlier mergeUnlockRewardTask calls
            // are discarded here.
            unlockRewardTaskData = TaskAlertEntity().apply {
                module = TaskAlertEntity.ACT_REWARD_UNLOCK
            }

            val actId = ImmerseVideoTaskCache.immerseVideoTaskCache.get(squareId)?.actId
            val actRole = actId?.let {
                ImmerseVideoTaskCache.actInfoCache.get(it)?.actRoleInfo
            }
            // Act without role info: collect completed semi-auto rewards not acquired yet
            if (actId != null && actRole == null) {
                ImmerseVideoTaskCache.squareTaskCache.get(squareId)?.forEach { task ->
                    if (task.isFromActivity() && task.isTaskCompleted() && !task.isTaskAcquired()
                        && task.isPrizeApplySemiAuto()
                    ) {
                        // One alert item per qualifying task. Each of its rewards becomes a
                        // PrizeInfo whose last field is empty.
                        val item = TaskAlertItem().apply {
                            taskId = task.taskId ?: ""
                            order = task.taskOrder
                            this.appKey = appKey
                            task.taskRewards?.forEach {
                                prizeList += PrizeInfo(
                                    it.rewardId,
                                    it.rewardName,
                                    it.rewardIcon,
                                    it.rewardType,
                                    ""
                                )
                            }
                        }
                        unlockRewardTaskData?.let { it.rewardList += item }
                    }

                }
                // The unlock entry is pushed only if at least one task qualified. Otherwise this
                // branch pushes nothing.
                if (unlockRewardTaskData?.rewardList?.isNotEmpty() == true) {
                    pushTaskList.add(unlockRewardTaskData!!)
                }
            } else {
                // The key joins the app key and the user id with an underscore, so pushes are kept
                // separately for each app and user.
                val key = "${appKey}_${RepoHelper.getUid()}"
                ImmerseVideoTaskCache.taskRewardReceivedPushCache.get(key)?.let {
                    pushTaskList.addAll(it)
                }
                // The entry is removed right after it is read, so stored pushes are delivered at
                // most once.
                ImmerseVideoTaskCache.taskRewardReceivedPushCache.remove(key)
            }
            pushTaskList
        }.subscribeOn(Schedulers.io())
            .subscribe({
                // An empty result leaves firstAutoRewardPushLd untouched.
                if (it.isNotEmpty()) {
                    firstAutoRewardPushLd.postValue(it)
                }
            }, {
                it.printStackTrace()
            }).run {
                viewModel.addDispose(this)
            }
    }


    /**
     * If there is no current entry, the incoming object itself becomes the entry. Otherwise
     * rewards are merged by taskId: with current ids {A, B} and incoming ids {B, C}, only C is
     * appended. Because the check runs against the growing list, a taskId repeated in the incoming
     * list is added only once.
     */
    fun mergeUnlockRewardTask(taskAlertEntity: TaskAlertEntity) {
        if (unlockRewardTaskData == null) {
            unlockRewardTaskData = taskAlertEntity
        } else {
            taskAlertEntity.rewardList.forEach { newRewardTask ->
                val containsTask = unlockRewardTaskData?.rewardList?.firstOrNull {
                    it.taskId == newRewardTask.taskId
                }
                if (containsTask == null) {
                    unlockRewardTaskData?.let { it.rewardList += newRewardTask }
                }
            }
        }
    }

    /**
     * The drink query runs only when the abtest check matches the task id. When it does not match,
     * a GLResult with UNKNOWN status and no payload takes the place of the network call. The
     * callback receives the payload on success and null on error. A result that is not successful
     * triggers no callback.
     */
    fun queryDrinkInfo(
        taskId: String?, actId: String?, matchList: MutableList<String>,
        function: ((ActDrinkInfoResult?) -> Unit)?,
    ) {
        Sdks.serviceConfigSdk.abtestV2().isDrinkTaskMatch(taskId.orEmpty()).flatMap {
            if (it) RepoHelper.getActRepo()?.getActDrinkInfo(actId, matchList, taskId)
            else Observable.just(GLResult<ActDrinkInfoResult?>(GLProtoResult.UNKNOWN, null))
        }?.compose(Rx2Schedulers.observableIoToMain())?.subscribe({
            if (it.isSuccess) {
                Log.d(Util.d(""), "${Util.d("")}${it.specific?.taskDrinkList?.size}")
                // TaskDataCenter is updated for this task id, and TaskEntryUpdateEvent then tells
                // listeners that this entry changed.
                TaskDataCenter.updateTaskList(taskId, it.specific?.taskDrinkList)
                EventbusUtil.post(TaskEntryUpdateEvent(taskId))
                function?.invoke(it.specific)
            }
        }, {
            function?.invoke(null)
        }).let {
            viewModel.addDispose(it)
        }
    }

    /**
     * Works like queryDrinkInfo, but without the abtest gate and without posting
     * TaskEntryUpdateEvent.
     */
    fun querySleepInfo(
        taskId: String?,
        actId: String?,
        matchList: MutableList<String>,
        needUpdateTaskList: Boolean = true,
        function: ((ActSleepInfoResult?) -> Unit)?,
    ) {
        RepoHelper.getActRepo()?.getActSleepInfo(actId, matchList)?.compose(
            Rx2Schedulers.observableIoToMain()
        )?.subscribe({
            if (it.isSuccess) {
                Log.d(Util.d(""), "${Util.d("")}${it.specific?.taskSleepList?.size}")
                TaskDataCenter.updateTaskList(taskId, it.specific?.taskSleepList)
                function?.invoke(it.specific)
            }
        }, {
            function?.invoke(null)
        }).let {
            viewModel.addDispose(it)
        }
    }

    /**
     * A null id does nothing. Both cache flags are true, and painted-egg info is queried.
     */
    fun reloadTask(squareId: String?) {
        if (squareId != null) {
            loadTask(squareId, true, true, false)
        }
    }

    /**
     * The circle variant skips the painted-egg query and passes false as the last syncTaskList
     * argument.
     */
    fun reloadTaskForCircle(squareId: String?) {
        if (squareId != null) {
            loadTask(squareId, true, true, true)
        }
    }

    /**
     * feedList is only passed through to the retry call.
     */
    fun loadCommonVideoTask(
        feedList: List<FeedEntity>?,
        taskSquareId: String?,
        useCache: Boolean
    ) {
        if (DiscoverVideoConfigHelper.isVideoMissionOpen()) {
            // A null taskSquareId becomes an empty id, so a query still runs.
            val squareIds = listOf(taskSquareId ?: "")
            LogUtil.d(
                Util.d(""),
                "${Util.d("")}${squareIds.toString()}",
            )
            squareIds.forEach { s ->
                queryTask(s, useCache, useCache, false)
                    .compose(Rx2Schedulers.observableNewThreadToMain())
                    .subscribe({ taskList ->
                        val actId = ImmerseVideoTaskCache.immerseVideoTaskCache.get(s)?.actId
                        // Unlike loadTask, this uses syncTaskList's default last argument and
                        // posts no TaskDataUpdateEvent.
                        TaskDataCenter.syncTaskList(s, actId, taskList)
                        _commonVideoTaskCompleteLd.postValue(s)
                        LogUtil.d(Util.d(""), "${Util.d("")}${JsonUtil.toJsonString(taskList)}")
                    }, {
                        _commonVideoTaskCompleteLd.postValue(s)
                        LogUtil.d(Util.d(""), "${Util.d("")}${it.message}")
                        // Retry once when this particular error message comes back
                        if (it.message == Util.d("") && !fetchTaskRetry) {
                            // The retry repeats the call with the same arguments. The flag set
                            // next blocks any further retry.
                            loadCommonVideoTask(feedList, taskSquareId, useCache)
                            fetchTaskRetry = true
                        }
                    }).run {
                        viewModel.addDispose(this)
                    }
            }
        }
    }

    /**
     * Loads the global task square without caches. The result only goes into TaskDataCenter; no
     * LiveData is posted.
     */
    fun loadGlobalVideoTask() {
        if (DiscoverVideoConfigHelper.isVideoMissionOpen()) {
            val taskSquareId = Util.d("")
            LogUtil.d(
                Util.d(""),
                "${Util.d("")}$taskSquareId",
            )
            queryTask(taskSquareId, false, false, false)
                .compose(Rx2Schedulers.observableNewThreadToMain())
                .subscribe({ taskList ->
                    val actId = ImmerseVideoTaskCache.immerseVideoTaskCache.get(taskSquareId)?.actId
                    TaskDataCenter.syncTaskList(taskSquareId, actId, taskList)
                    LogUtil.d(Util.d(""), "${Util.d("")}${JsonUtil.toJsonString(taskList)}")
                }, {
                    LogUtil.d(Util.d(""), "${Util.d("")}${it.message}")
                }).run {
                    viewModel.addDispose(this)
                }
        }
    }

    fun loadPublicVideoTask(
        feedList: List<FeedEntity>?,
        squareId: String?,
        isRecommend: Boolean
    ) {
        if (DiscoverVideoConfigHelper.isVideoMissionOpen()) {
            // The resolved id is kept in a shared reference so the subscribe callbacks, which run
            // outside the creating lambda, can read it.
            val publicSquareId = Ref.ObjectRef<String?>()

            Rx2Creator.createObservable<String> {
                LogUtil.d(
                    Util.d(""),
                    "${Util.d("")}${isRecommend}",
                )

                // For recommend, the id comes from publicTaskHelper; otherwise the caller's
                // squareId is used.
                publicSquareId.element =
                    if (isRecommend) publicTaskHelper.loadPublicTaskSquareId() else squareId

                // With no id, VideoLoadException ends the chain before any query runs.
                val squareId = publicSquareId.element
                    ?: throw ImmerseTaskViewModel.VideoLoadException(Util.d(""))

                if (isRecommend.not()) {
                    // When the square already appears in the feed's task square ids, the load
                    // stops here and the square is not queried again.
                    if (VideoTaskUtils.getTaskSquareIdSet(feedList).contains(squareId)) {
                        throw ImmerseTaskViewModel.VideoLoadException(Util.d(""))
                    }
                }

                squareId
            }.flatMap {
                // The public square is always queried without video or activity cache.
                queryTask(it, false, false, false)
            }.compose(Rx2Schedulers.observableNewThreadToMain())
                .subscribe({ task ->
                    val squareId = publicSquareId.element ?: ""
                    val actId = ImmerseVideoTaskCache.immerseVideoTaskCache.get(squareId)?.actId
                    TaskDataCenter.syncTaskList(squareId, actId, task)
                    _commonVideoTaskCompleteLd.postValue(squareId)
                    _publicVideoTaskCompleteLd.postValue(squareId)
                    LogUtil.d(Util.d(""), "${Util.d("")}${task.size}")
                }, {
                    it.printStackTrace()
                    // VideoLoadException marks a load that was deliberately skipped, so the
                    // completion signal is held back. Any other error still posts completion with
                    // the resolved id, or an empty id.
                    if (it !is  ImmerseTaskViewModel.VideoLoadException) {
                        _commonVideoTaskCompleteLd.postValue(publicSquareId.element ?: "")
                    }
                    LogUtil.d(Util.d(""), "${Util.d("")}${it.message}")
                }).run {
                    viewModel.addDispose(this)
                }
        }
    }

    /**
     * Serves the cached list for actId without a network call. It recalculates award progress and
     * posts with the cached flag set to true. A missing or empty list posts nothing.
     */
    fun loadTaskCache(squareId: String, actId: String?) {
        TaskDataCenter.getTaskList(actId)?.let {
            if (it.isNotEmpty()) {
                videoTaskAwardTipHelper.calculateAwardProgress(it, squareId)
                _taskListLd.postValue(Pair(true, it.toMutableList()))
            }
        }

    }

}
