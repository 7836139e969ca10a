/*
 * Loads a square's incentive-task state from several remote and cached sources and writes the
 * combined result into IncentiveTaskCenter. queryIncentiveTaskInfo builds one RxJava chain: a
 * welfare check, then task list zipped with static config, then currency balance, then an optional
 * pendant status, then an entry-version tag. Each step passes an IncentiveTaskInfo or
 * IncentiveTaskData to the next, and each builder copies the earlier fields forward. Any thrown
 * exception or null source ends the chain in a handler that does nothing, so the cache keeps its
 * earlier contents.
 */
package com.netease.gl.compfeed.immerseVideo.viewmodel

import io.reactivex.Observable
import io.reactivex.ObservableSource
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskCenter
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskConfigHelper
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskData
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskSwitchHelper
import com.netease.gl.compfeed.immerseVideo.incentiveTask.view.IncentiveTaskEntryView
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.GLViewModel
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.model.currency.CurrencyInfo
import com.netease.gl.service.base.util.sys.TimeUtil
import com.netease.gl.serviceact.bean.act.incentive.IncentiveConfig
import com.netease.gl.serviceact.bean.act.incentive.IncentiveTask
import com.netease.gl.serviceact.bean.act.incentive.IncentiveTaskInfo
import com.netease.gl.serviceact.bean.act.incentive.IncentiveTaskLocalState
import com.netease.gl.serviceact.proto.act.incentive.IncentiveTaskProto
import com.netease.gl.serviceact.proto.act.incentive.QueryCurrencyPendantStatusProto
import com.netease.gl.serviceact.repo.ActRepo
import com.netease.xcrash.Util

class VideoIncentiveTaskHandler(private val viewModel: GLViewModel) {
    /**
     * These four types are sent as the query filter on every load.
     */
    private val queryTaskTypesWithUserGuide: List<IncentiveTask.Type> = listOf(
        IncentiveTask.Type.VIDEO_WATCH_COUNT,
        IncentiveTask.Type.VIDEO_FIXED_DURATION,
        IncentiveTask.Type.VIDEO_CUMULATIVE_DURATION,
        IncentiveTask.Type.VIDEO_NEW_USER_GUIDE,
    )

    fun queryIncentiveTaskInfo(squareId: String?) {
        squareId ?: return
        // Either the new-task or the new-task-30 switch must be on for this square; otherwise
        // nothing is queried.
        if (!IncentiveTaskSwitchHelper.getIsNewTask(squareId) && !IncentiveTaskSwitchHelper.getIsNewTask30(squareId)) {
            return
        }
        val actRepo = RepoHelper.getActRepo() ?: return
        val avoidReport = IncentiveTaskSwitchHelper.getWelfareReverse(
            squareId,
            squareId == Sdks.serviceFeedSdk.squareCache().lastGameSquareId,
        )
        // Work runs on the IO scheduler and the result is delivered on main. A mapper that throws,
        // or that returns null (RxJava 2 treats this as an error), skips the cache update.
        val disposable = avoidReport?.flatMap { reversed: Boolean ->
            loadTaskInfo(actRepo, squareId, this, reversed)
        }?.flatMap { taskInfo: IncentiveTaskInfo ->
            queryRedPacketBalance(squareId, taskInfo)
        }?.flatMap { taskData: IncentiveTaskData ->
            pendantStatusOrSame(actRepo, squareId, taskData)
        }?.map { taskData: IncentiveTaskData ->
            withVersion(squareId, taskData)
        }?.compose(Rx2Schedulers.observableIoToMain())?.subscribe({
            updateTaskCache(squareId, it)
        }, {
            ignoreError(it)
        })
        // The subscription is handed to the view model so it can be disposed with it.
        viewModel.addDispose(disposable)
    }

    private fun loadTaskInfo(
        actRepo: ActRepo,
        squareId: String,
        handler: VideoIncentiveTaskHandler,
        reversed: Boolean,
    ): ObservableSource<IncentiveTaskInfo> {
        // A reversed welfare flag stops the chain here on purpose, and the exception goes to
        // ignoreError.
        if (reversed) {
            throw IllegalStateException(Util.d(""))
        }
        val taskInfo = actRepo.loadIncentiveTaskInfo(squareId, handler.queryTaskTypesWithUserGuide)
        val staticConfig = IncentiveTaskConfigHelper.getStaticConfig(squareId)
        // zip pairs the nth task proto with the nth config, so a result needs one emission from
        // each source.
        return Observable.zip(taskInfo, staticConfig) { proto: IncentiveTaskProto, config: IncentiveConfig ->
            buildTaskInfo(squareId, proto, config)
        }
    }

    // failures of the query are silently dropped
    private fun ignoreError(it: Throwable) {
    }

    private fun buildTaskInfo(
        squareId: String, proto: IncentiveTaskProto, config: IncentiveConfig
    ): IncentiveTaskInfo {
        // A server-side failure becomes a stream error instead of an empty task list.
        if (!proto.result.isSuccess) {
            throw IllegalStateException(Util.d(""))
        }
        // When no local state is stored for the square, a fresh default state is used.
        val localState = IncentiveTaskCenter.getTaskLocalState(squareId) ?: IncentiveTaskLocalState()
        return IncentiveTaskInfo(
            config = config, tasks = proto.incentiveTaskList, localState = localState
        )
    }

    private fun queryRedPacketBalance(
        squareId: String,
        taskInfo: IncentiveTaskInfo,
    ): ObservableSource<IncentiveTaskData>? {
        // check config
        val config = taskInfo.config
        val currencyType = config?.currencyType
        val staticConfig = taskInfo.config?.staticConfig
        // A null or blank currency type, such as "  ", cannot be used to query a balance, so it
        // fails the chain.
        if (currencyType.isNullOrBlank()) {
            throw IllegalStateException(Util.d(""))
        }
        // With no red-packet repo, null is returned, and the upstream flatMap turns that into an
        // error.
        val redPacketRepo = RepoHelper.getRedPacketRepo() ?: return null
        return redPacketRepo.queryCurrencyBalance(currencyType)?.map { currencyInfo: CurrencyInfo ->
            buildTaskData(squareId, taskInfo, staticConfig, currencyInfo)
        }
    }

    /**
     * The pendant status stays null here and may be filled in later by withPendantStatus.
     */
    private fun buildTaskData(
        squareId: String,
        taskInfo: IncentiveTaskInfo,
        staticConfig: String?,
        currencyInfo: CurrencyInfo,
    ): IncentiveTaskData = IncentiveTaskData(
        squareId = squareId,
        task = taskInfo,
        currencyInfo = currencyInfo,
        currencyPendantStatusInfo = null,
        staticConfig = staticConfig,
    )

    private fun pendantStatusOrSame(
        actRepo: ActRepo,
        squareId: String,
        taskData: IncentiveTaskData
    ): ObservableSource<IncentiveTaskData>? {
        val localState = taskData.task.localState
        // If TimeUtil.isSameDay matches the stored inactive-notify time with now, the pendant
        // query is skipped and the data passes through unchanged. A missing time counts as 0L.
        if (TimeUtil.isSameDay(localState?.showInactiveNotifyTime ?: 0L, System.currentTimeMillis())) {
            return Observable.just(taskData)
        }
        // A null pendant source makes the flatMap fail, the same as a missing repo.
        val currencyPendantStatus = actRepo.getCurrencyPendantStatus(taskData.task.config?.currencyType)
            ?: return null
        return currencyPendantStatus.map { proto: QueryCurrencyPendantStatusProto ->
            withPendantStatus(squareId, taskData, proto)
        }
    }

    /**
     * Copies every field from the incoming data and only replaces the pendant info with the
     * proto's info.
     */
    private fun withPendantStatus(
        squareId: String,
        taskData: IncentiveTaskData,
        proto: QueryCurrencyPendantStatusProto
    ) = IncentiveTaskData(
        squareId = squareId,
        task = taskData.task,
        currencyInfo = taskData.currencyInfo,
        currencyPendantStatusInfo = proto.info,
        staticConfig = taskData.staticConfig,
    )

    private fun withVersion(squareId: String, taskData: IncentiveTaskData): IncentiveTaskData {
        // New-task-30 squares get V3, or V3_BOTTOM for the public-scene square when the plaza live
        // value matches. Squares that pass only the older switch get V2.
        val version = when {
            IncentiveTaskSwitchHelper.getIsNewTask30(squareId) ->
                if (squareId == IncentiveTaskSwitchHelper.getPublicSceneSquareId() && IncentiveTaskSwitchHelper.getPlazaNewTaskLd().value == Util.d("")) IncentiveTaskEntryView.TaskEntryVersion.V3_BOTTOM
                else IncentiveTaskEntryView.TaskEntryVersion.V3

            else -> IncentiveTaskEntryView.TaskEntryVersion.V2
        }
        return IncentiveTaskData(
            squareId = squareId,
            task = taskData.task,
            currencyInfo = taskData.currencyInfo,
            currencyPendantStatusInfo = taskData.currencyPendantStatusInfo,
            staticConfig = taskData.staticConfig,
            taskVersion = version,
        )
    }

    /**
     * Runs on the main thread because of the scheduler compose, and forwards every field of the
     * final data, including the version.
     */
    private fun updateTaskCache(squareId: String, taskData: IncentiveTaskData) {
        IncentiveTaskCenter.updateTask(
            squareId = squareId,
            taskList = taskData.task,
            currency = taskData.currencyInfo,
            currencyPendantStatusInfo = taskData.currencyPendantStatusInfo,
            staticConfig = taskData.staticConfig,
            taskVersion = taskData.taskVersion,
        )
    }
}
