/*
 * Routes taps on drink, sleep and sign-in tasks of an immersive-video square to a role picker, a
 * bound video stream or a task dialog. The entry points read ImmerseVideoTaskCache for act and
 * role info, pin the task as the square's top task and drop it from the square's closed-entry set,
 * and report the start to TaskDataCenter. Sleep start, sleep reward and drink reward requests go
 * through ImmerseTaskViewModel with callbacks. The sleep calls show a loading dialog before the
 * request and dismiss it at the top of the callback. On success the callbacks update the task
 * object in place and re-query sleep or drink info; failed sleep calls toast the server message or
 * a fallback. When a CallBackFunction is supplied, reward results are serialized with
 * X5WebUtils.result2String and passed back through it.
 */
package com.netease.gl.compfeed.immerseVideo.helper

import androidx.fragment.app.Fragment
import com.google.gson.reflect.TypeToken
import com.netease.gl.compfeed.exoplayer.verticalList.GlVideoStreamActivityV2
import com.netease.gl.compfeed.exoplayer.videostream.VideoParamHelper
import com.netease.gl.compfeed.immerseVideo.ActTaskRoleSelectActivity
import com.netease.gl.compfeed.immerseVideo.DialogTaskDrink
import com.netease.gl.compfeed.immerseVideo.DialogTaskDrinkCheckIn
import com.netease.gl.compfeed.immerseVideo.DialogTaskSleepApply
import com.netease.gl.compfeed.immerseVideo.DialogTaskSleepProgress
import com.netease.gl.compfeed.immerseVideo.ImmerseVideoLogHelper
import com.netease.gl.compfeed.immerseVideo.ImmerseVideoTaskCache
import com.netease.gl.compfeed.immerseVideo.dialog.DialogTaskContinueSignInV2
import com.netease.gl.compfeed.immerseVideo.task.TaskDataCenter
import com.netease.gl.compfeed.immerseVideo.viewmodel.ImmerseTaskViewModel
import com.netease.gl.compfeed.utils.VideoParamLog
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.serviceact.bean.act.drink.ActDrinkInfo
import com.netease.gl.serviceact.bean.act.drink.DrinkNodeInfo
import com.netease.gl.serviceact.bean.act.drink.DrinkPrizeInfo
import com.netease.gl.serviceact.bean.act.immerse.ActTaskInfo
import com.netease.gl.serviceact.bean.act.immerse.IReward
import com.netease.gl.serviceact.bean.act.immerse.ITask
import com.netease.gl.serviceact.bean.act.immerse.TaskState
import com.netease.gl.serviceact.bean.act.signin.ActSignInInfo
import com.netease.gl.serviceact.bean.act.signin.ActSignInInfoExt
import com.netease.gl.serviceact.bean.act.sleep.ActSleepInfo
import com.netease.gl.serviceact.bean.act.sleep.SleepPrizeInfo
import com.netease.gl.serviceconfig.game.AppInfoEntity
import com.netease.gl.servicefeed.feed.proto.StreamInfoProto
import com.netease.gl.servicefeed.sdk.Sdks
import com.netease.gl.serviceh5.jssdk.X5WebUtils
import com.netease.gl.serviceh5.jssdk.bean.Result
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.jsbridge.CallBackFunction
import com.netease.xcrash.Util
import io.reactivex.functions.Consumer

object TaskDoHelper {
    /**
     * Opens a drink task. The cache updates and TaskDataCenter.startTask run no matter which
     * branch is taken, so the task is recorded as started even when the user is only sent to pick
     * a role.
     */
    fun goDoDrinkTask(
        fragment: Fragment,
        immerseTaskViewModel: ImmerseTaskViewModel,
        task: ITask,
        squareId: String?,
        actId: String?,
        role: RoleEntity?,
        gameInfo: AppInfoEntity?,
        checkRole: Boolean = true,
        function: CallBackFunction? = null
    ) {
        // Pins the task as this square's top task, then removes its id from the square's
        // closed-entry set so that isUserCloseTaskEntry reports false for it again.
        ImmerseVideoTaskCache.userTopTaskCache.add(squareId, task)
        ImmerseVideoTaskCache.userCloseTaskEntryCache[squareId]?.let { closeTaskIds ->
            (closeTaskIds as MutableSet<String>).remove(task.taskId)
        }
        // The role picker opens only when all three conditions hold: the task needs a bound role,
        // the caller asked for the check and no role was passed. A caller that has just picked a
        // role can pass checkRole = false to skip the check.
        if (task.isCheckBindingRole && checkRole && role == null) {
            ActTaskRoleSelectActivity.startForResult(
                fragment, gameInfo?.appKey,
                gameInfo?.appName, actId, null, squareId,
                1912
            )
        } else {
            // A drink task with a non-empty commonFeedsId jumps to that stream with isDrink =
            // true. Every other task, including a non-drink ITask, opens the drink dialog, which
            // looks the task up by its id.
            if (task is ActDrinkInfo && !task.commonFeedsId.isNullOrEmpty()) {
                jumpCustomVideoStream(fragment, task.commonFeedsId, squareId, true)
            } else {
                showDialogTaskDrink(fragment, immerseTaskViewModel, squareId, actId, task, function)
            }
        }
        TaskDataCenter.startTask(squareId, task)
    }

    /**
     * Handles a tap on the sleep task entrance. A null task does nothing, and a logged-out user is
     * sent to login before the task state is read.
     */
    fun onSleepTaskEntranceClick(
        fragment: Fragment,
        task: ActSleepInfo?,
        immerseTaskViewModel: ImmerseTaskViewModel?,
        squareId: String?,
        actId: String?,
        roleId: String?,
        gameInfo: AppInfoEntity?,
        curStreamId: String?
    ) {
        task ?: return
        if (!RepoHelper.isLogined()) {
            com.netease.gl.compfeed.component.Sdks.serviceAccountSdk.ui()
                .startLogin(LoginIntentBuilder.with(fragment.context))
            return
        }
        // A started task bound to a stream jumps there only when that stream is not the one
        // currently shown (curStreamId). On the current stream, or when unbound, the progress
        // dialog opens instead.
        if (task.taskState == TaskState.Started) {
            if (task.isBindVideoStream() && task.commonFeedsId != curStreamId) {
                jumpCustomVideoStream(fragment, task.commonFeedsId, squareId)
            } else {
                DialogTaskSleepProgress(
                    fragment, task, squareId, actId, roleId
                ).show()
            }
        } else if (task.taskState == TaskState.Available) {
            // Starting a task needs an act role in the cached act info. Without one, the role
            // picker is started with a plain start here rather than for a result, and nothing is
            // requested.
            val actInfo = ImmerseVideoTaskCache.actInfoCache[actId]
            if (actInfo?.actRoleInfo == null) {
                ActTaskRoleSelectActivity.start(
                    fragment.context, gameInfo?.appKey,
                    gameInfo?.appName, actId, squareId
                )
                return
            }
            fragment.context?.let {
                DialogMaker.showLoadingDialog(it)
            }
            // If immerseTaskViewModel is null no request is sent. The callback receives a nullable
            // response, so a null response falls into the failure branch.
            immerseTaskViewModel?.startSleepTask(actId, task.taskId) {
                DialogMaker.dismissProgressDialog()
                if (it?.result?.isSuccess == true) {
                    task.started = true
                    // Only the first node is looked at. It is marked completed and toasted only
                    // when its requireValue is 0, meaning it needs no progress.
                    if (!task.nodes.isNullOrEmpty()) {
                        // 睡眠任务开始后，起始节点即完成，弹toast提醒
                        if (task.nodes!![0].requireValue == 0) {
                            task.nodes!![0].completedStatus = Util.d("")
                            val msg = Util.d("") + task.nodes!![0].rewardName
                            ToastUtil.showToast(fragment.context, msg)
                        }
                    }
                    // The same current-stream comparison as the Started branch decides between
                    // jumping and showing progress after a successful start.
                    if (task.isBindVideoStream() && task.commonFeedsId != curStreamId) {
                        jumpCustomVideoStream(fragment, task.commonFeedsId, squareId)
                    } else {
                        DialogTaskSleepProgress(
                            fragment, task, squareId, actId, roleId
                        ).show()
                    }
                    // Sleep info is refreshed only for a non-empty sleepAsIdList, and the refresh
                    // callback is empty. actInfo is non-null here because the role check above
                    // returned early otherwise.
                    actInfo.sleepAsIdList?.let { asIdList ->
                        if (asIdList.isNotEmpty()) {
                            immerseTaskViewModel.querySleepInfo(
                                squareId,
                                actId,
                                asIdList
                            ) {
                            }
                        }
                    }
                    TaskDataCenter.startTask(squareId, task)
                } else {
                    // A null or blank server message is replaced by fixed fallback text before the
                    // toast.
                    val msg = it?.result?.message.let { msg ->
                        if (msg.isNullOrBlank()) Util.d("") else msg
                    }
                    ToastUtil.showToast(
                        fragment.context,
                        msg
                    )
                }
            }
        } else {
            // Every other state (NotStarted, RewardAvailable, Completed and the rest) just shows
            // the progress dialog with no request.
            DialogTaskSleepProgress(fragment, task, squareId, actId, roleId).show()
        }
    }

    /**
     * Handles a sleep task tapped inside the task dialog, branching on taskState. Unlike the
     * entrance handler, it does not compare the stream with the one currently shown, and it does
     * not check login.
     */
    fun onSleepTaskInTaskDialogClick(
        fragment: Fragment,
        immerseTaskViewModel: ImmerseTaskViewModel?,
        task: ActSleepInfo?,
        squareId: String?,
        actId: String?,
        gameInfo: AppInfoEntity?,
        function: CallBackFunction? = null
    ) {
        task ?: return
        when (task.taskState) {
            // For not-started or started tasks, a bound stream is always opened. After that the
            // task is pinned, unhidden and reported as started, without any network call.
            TaskState.NotStarted, TaskState.Started -> {
                if (task.isBindVideoStream()) {
                    jumpCustomVideoStream(fragment, task.commonFeedsId, squareId)
                } else {
                    val actInfo = ImmerseVideoTaskCache.actInfoCache[actId]
                    DialogTaskSleepProgress(
                        fragment, task, squareId, actId, actInfo?.actRoleInfo?.roleId
                    ).show()
                }
                ImmerseVideoTaskCache.userTopTaskCache.add(squareId, task)
                ImmerseVideoTaskCache.userCloseTaskEntryCache[squareId]?.let { closeTaskIds ->
                    (closeTaskIds as MutableSet<String>).remove(task.taskId)
                }
                TaskDataCenter.startTask(squareId, task)
            }
            // Works like the entrance flow. The role picker is started for a result with the same
            // fixed code used elsewhere in this object. A successful start also pins the task and
            // reloads the square's task list.
            TaskState.Available -> {
                val actInfo = ImmerseVideoTaskCache.actInfoCache[actId]
                if (actInfo?.actRoleInfo == null) {
                    ActTaskRoleSelectActivity.startForResult(
                        fragment, gameInfo?.appKey,
                        gameInfo?.appName, actId, null, squareId,
                        1912
                    )
                    return
                }
                fragment.context?.let {
                    DialogMaker.showLoadingDialog(it)
                }
                immerseTaskViewModel?.startSleepTask(actId, task.taskId) {
                    DialogMaker.dismissProgressDialog()
                    if (it?.result?.isSuccess == true) {
                        task.started = true
                        if (!task.nodes.isNullOrEmpty()) {
                            // 睡眠任务开始后，起始节点即完成，弹toast提醒
                            if (task.nodes!![0].requireValue == 0) {
                                task.nodes!![0].completedStatus = Util.d("")
                                val msg = Util.d("") + task.nodes!![0].rewardName
                                ToastUtil.showToast(fragment.context, msg)
                            }
                        }
                        if (task.isBindVideoStream()) {
                            jumpCustomVideoStream(fragment, task.commonFeedsId, squareId)
                        } else {
                            DialogTaskSleepProgress(
                                fragment, task, squareId, actId, actInfo.actRoleInfo?.roleId
                            ).show()
                        }
                        ImmerseVideoTaskCache.userTopTaskCache.add(squareId, task)
                        ImmerseVideoTaskCache.userCloseTaskEntryCache[squareId]?.let { closeTaskIds ->
                            (closeTaskIds as MutableSet<String>).remove(task.taskId)
                        }
                        // reloadTask takes a non-null squareId, so this line needs the caller to
                        // have passed one.
                        immerseTaskViewModel.reloadTask(squareId!!)
                        actInfo.sleepAsIdList?.let { asIdList ->
                            if (asIdList.isNotEmpty()) {
                                immerseTaskViewModel.querySleepInfo(
                                    squareId,
                                    actId,
                                    asIdList
                                ) {
                                }
                            }
                        }
                        TaskDataCenter.startTask(squareId, task)
                    } else {
                        val msg = it?.result?.message.let { msg ->
                            if (msg.isNullOrBlank()) Util.d("") else msg
                        }
                        ToastUtil.showToast(
                            fragment.context,
                            msg
                        )
                    }
                }
            }
            TaskState.RewardAvailable -> {
                // 角色无效时先选角，否则直接领取奖励
                val actInfo = ImmerseVideoTaskCache.actInfoCache[actId]
                // Role validity comes from the view model. A missing view model counts as invalid,
                // which sends the user to the role picker instead of claiming the reward.
                if (immerseTaskViewModel == null || !immerseTaskViewModel.checkTaskAndSquareRoleValid(squareId, actId)) {
                    ActTaskRoleSelectActivity.startForResult(
                        fragment, gameInfo?.appKey, gameInfo?.appName,
                        actId, null, squareId,
                        1912
                    )
                } else {
                    fragment.context?.let {
                        DialogMaker.showLoadingDialog(it)
                    }
                    // task.winNodes is sent so that the rewards for the reached nodes are claimed
                    // in one request.
                    immerseTaskViewModel.applySleepReward(actId, task.taskId, task.winNodes) {
                        DialogMaker.dismissProgressDialog()
                        // Success needs a non-null response, a success result and a non-empty
                        // prize list. A successful result with no prizes takes the toast branch.
                        if (it != null && it.result?.isSuccess == true && !it.prizeInfoList.isNullOrEmpty()) {
                            val prizeInfoList = ArrayList<IReward>()
                            // The task is marked as claimed before the dialog opens, so the dialog
                            // and later reads see the updated state.
                            task.applySuccess()
                            // Only the entries that implement IReward are passed on to the apply
                            // dialog; all others are skipped.
                            it.prizeInfoList?.forEach { rs ->
                                if (rs is IReward) {
                                    prizeInfoList.add(rs)
                                }
                            }
                            val roleId = actInfo?.actRoleInfo?.roleId

                            DialogTaskSleepApply.show(
                                fragment, immerseTaskViewModel,
                                task, prizeInfoList, squareId, actId, roleId
                            )
                            // Sleep info is refreshed even when the cached act info is missing; in
                            // that case an empty id list is sent.
                            immerseTaskViewModel.querySleepInfo(
                                squareId, actId, actInfo?.sleepAsIdList ?: emptyList(),
                                false, null
                            )

                            // The JS bridge receives the server code and message with the raw
                            // prize list. The TypeToken types that list as SleepPrizeInfo for
                            // serialization.
                            val result = Result(
                                it.result!!.code,
                                it.result!!.message,
                                it.prizeInfoList
                            )
                            function?.onCallBack(
                                X5WebUtils.result2String(
                                    result,
                                    object : TypeToken<Result<List<SleepPrizeInfo>>>() {}
                                )
                            )
                        } else {
                            val msg = it?.result?.message.let { msg ->
                                if (msg.isNullOrBlank()) Util.d("") else msg
                            }
                            ToastUtil.showToast(
                                fragment.context,
                                msg
                            )
                        }
                    }
                }
            }
            // Finished tasks only show progress. Any state not listed here is ignored.
            TaskState.Completed, TaskState.RewardUnavailable -> {
                val actInfo = ImmerseVideoTaskCache.actInfoCache[actId]
                DialogTaskSleepProgress(fragment, task, squareId, actId, actInfo?.actRoleInfo?.roleId).show()
            }
            else -> {}
        }
    }

    /**
     * Handles the start action from the sleep apply dialog. It acts only on Available tasks and
     * ignores all other states. There is no role check here; the caller's roleId is used as given.
     */
    fun onSleepTaskInApplyDialogClick(
        fragment: Fragment,
        immerseTaskViewModel: ImmerseTaskViewModel?,
        task: ActSleepInfo?,
        squareId: String?,
        actId: String?,
        roleId: String?
    ) {
        if (task == null) return
        if (task.taskState == TaskState.Available) {
            fragment.context?.let {
                DialogMaker.showLoadingDialog(it)
            }
            immerseTaskViewModel?.startSleepTask(actId, task.taskId) {
                DialogMaker.dismissProgressDialog()
                if (it?.result?.isSuccess == true) {
                    task.started = true
                    if (!task.nodes.isNullOrEmpty()) {
                        // 睡眠任务开始后，起始节点即完成，弹toast提醒
                        if (task.nodes!![0].requireValue == 0) {
                            task.nodes!![0].completedStatus = Util.d("")
                            val msg = Util.d("") + task.nodes!![0].rewardName
                            ToastUtil.showToast(fragment.context, msg)
                        }
                    }
                    if (task.isBindVideoStream()) {
                        jumpCustomVideoStream(fragment, task.commonFeedsId, squareId)
                    } else {
                        DialogTaskSleepProgress(fragment, task, squareId, actId, roleId).show()
                    }
                    ImmerseVideoTaskCache.userTopTaskCache.add(squareId, task)
                    ImmerseVideoTaskCache.userCloseTaskEntryCache[squareId]?.let { closeTaskIds ->
                        (closeTaskIds as MutableSet<String>).remove(task.taskId)
                    }
                    // A successful start pins and unhides the task, reloads the square's tasks
                    // (which needs a non-null squareId) and then reports the start to
                    // TaskDataCenter.
                    immerseTaskViewModel.reloadTask(squareId!!)
                    TaskDataCenter.startTask(squareId, task)
                } else {
                    val msg = it?.result?.message.let { msg ->
                        if (msg.isNullOrBlank()) Util.d("") else msg
                    }
                    ToastUtil.showToast(
                        fragment.context,
                        msg
                    )
                }
            }
        }
    }

    private fun getPopupInfo(
        appName: String?,
        roleId: String?,
        actId: String,
        nodeInfo: DrinkNodeInfo?,
        drinkPrizeInfo: DrinkPrizeInfo?
    ): ImmerseVideoLogHelper.PopupInfo2 {
        val rewardInfoList = ArrayList<ImmerseVideoLogHelper.PopupRewardInfo>()
        rewardInfoList.add(
            ImmerseVideoLogHelper.PopupRewardInfo(
                drinkPrizeInfo?.prizeId,
                drinkPrizeInfo?.name,
                null
            )
        )

        return ImmerseVideoLogHelper.PopupInfo2(
            type = Util.d(""),
            popupGame = appName,
            popupTitle = Util.d(""),
            rewardList = rewardInfoList,
            popupIcon = Util.d(""),
            popupBackground = "",
            roleId = roleId,
            popupStatus = Util.d(""),
            popupUrl = "",
            actId = actId,
            asId = actId,
            node_id = nodeInfo?.nodeId
        )
    }

    /**
     * Claims the reward for one drink node. A null response or a result that is not a success
     * produces no UI and no bridge callback.
     */
    fun showDialogDrinkApply(
        fragment: Fragment,
        taskListViewModel: ImmerseTaskViewModel,
        squareId: String?,
        actId: String,
        actDrinkInfo: ActDrinkInfo,
        nodeInfo: DrinkNodeInfo,
        function: CallBackFunction? = null
    ) {
        taskListViewModel.applyDrinkReward(
            actId,
            actDrinkInfo.asId,
            nodeInfo.nodeId,
            squareId
        ) {
            it ?: return@applyDrinkReward
            if (it.result?.isSuccess == true) {
                var drinkPrizeInfo: DrinkPrizeInfo? = null
                try {
                    // Only the first prize is shown. An empty or null list leaves drinkPrizeInfo
                    // null.
                    drinkPrizeInfo = it.prizeInfoList?.run {
                        if (this.isNotEmpty()) this[0] else null
                    }
                    val nextNodeInfo = actDrinkInfo.nextNode
                    // The hint joins the next node's requireValue, fixed text and its rewardName,
                    // so a next node with requireValue 3 gives a message that starts with "3".
                    // When there is no next node, fixed text is used instead.
                    val msg: String = if (nextNodeInfo != null) {
                        nextNodeInfo.requireValue.toString() + Util.d("") + nextNodeInfo.rewardName
                    } else {
                        Util.d("")
                    }

                    val actInfo = ImmerseVideoTaskCache.actInfoCache[actId]
                    val gameInfo = taskListViewModel.getGameInfoLd().value
                    // A prize opens the check-in dialog with log parameters. Without a prize, a
                    // message read from the task's ext JSON is toasted, and only if that field
                    // exists.
                    if (drinkPrizeInfo != null) {
                        DialogTaskDrinkCheckIn(fragment, nodeInfo, drinkPrizeInfo, msg).apply {
                            setPopupLogParam(gameInfo?.appName, actInfo?.actRoleInfo?.roleId, actId, actDrinkInfo)
                        }.show()
                    } else {
                        val errorMsg = actDrinkInfo.ext?.get(Util.d(""))?.asString
                        if (errorMsg != null) {
                            ToastUtil.showToast(fragment.context, errorMsg)
                        }
                    }
                    // Drink info is re-queried for a non-empty drinkAsIdList so that the node
                    // states shown afterwards reflect the claim.
                    actInfo?.drinkAsIdList?.let { asIdList ->
                        if (asIdList.isNotEmpty()) {
                            taskListViewModel.queryDrinkInfo(
                                squareId,
                                actId,
                                asIdList,
                                null
                            )
                        }
                    }

                    // The bridge result carries the server code, message and full prize list,
                    // serialized as a List<DrinkPrizeInfo>.
                    val result = Result(
                        it.result!!.code,
                        it.result!!.message,
                        it.prizeInfoList
                    )
                    function?.onCallBack(
                        X5WebUtils.result2String(
                            result,
                            object : TypeToken<Result<List<DrinkPrizeInfo>>>() {}
                        )
                    )
                } catch (e: Exception) {
                    // pass
                }
            }
        }
    }

    /**
     * Shows the drink dialog. It needs a non-null squareId and actId and a cached act with a
     * non-empty drinkAsIdList; otherwise it returns without showing anything.
     */
    fun showDialogTaskDrink(
        fragment: Fragment,
        taskListViewModel: ImmerseTaskViewModel,
        squareId: String?,
        actId: String?,
        task: ITask? = null,
        function: CallBackFunction? = null
    ) {
        squareId ?: return
        actId ?: return
        val actInfo = ImmerseVideoTaskCache.actInfoCache[actId]
        if (!actInfo?.drinkAsIdList.isNullOrEmpty()) {
            taskListViewModel.queryDrinkInfo(
                squareId,
                actId,
                actInfo!!.drinkAsIdList!!
            ) {
                // With a task given, the queried drink list is searched for the same taskId.
                // Without one, the highest-priority entry is used. If nothing is found, no dialog
                // is shown.
                val taskDrink = if (task != null) {
                    it?.taskDrinkList?.firstOrNull { taskDrink ->
                        taskDrink.taskId == task.taskId
                    }
                } else {
                    it?.getHighestPriority()
                }
                taskDrink?.let {
                    val drinkTask = DialogTaskDrink(fragment, squareId, taskDrink)
                    val gameInfo = taskListViewModel.getGameInfoLd().value
                    drinkTask.setPopupLogParam(gameInfo?.appName, actInfo?.actRoleInfo?.roleId, actId)
                    drinkTask.show()
                    // The listener is attached after show(). Nothing in this object triggers an
                    // apply before this line runs.
                    drinkTask.onActionClickListener = object : DialogTaskDrink.OnActionClickListener {
                        override fun onDrinkApply(nodeInfo: DrinkNodeInfo) {
                            // With an invalid role, the role picker opens only if game info is
                            // loaded, and the drink dialog stays open. With a valid role, the
                            // claim is sent and the dialog is dismissed.
                            if (!taskListViewModel.checkTaskAndSquareRoleValid(squareId, actId)) {
                                gameInfo?.let {
                                    ActTaskRoleSelectActivity.start(
                                        fragment.context,
                                        gameInfo.appKey,
                                        gameInfo.appName,
                                        actId,
                                        squareId
                                    )
                                }
                            } else {
                                showDialogDrinkApply(
                                    fragment,
                                    taskListViewModel,
                                    squareId,
                                    actId,
                                    taskDrink,
                                    nodeInfo,
                                    function
                                )
                                drinkTask.dismiss()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens the discovery video stream for recommendId. It works only from a GLFragment with a
     * context; otherwise it returns at once.
     */
    fun jumpCustomVideoStream(
        fragment: Fragment,
        recommendId: String?,
        squareId: String?,
        isDrink: Boolean = false
    ) {
        if (fragment !is GLFragment) return
        val activity = fragment.context ?: return
        // The stream info loads on the IO scheduler and is handled on the main thread. The
        // subscription is registered with the fragment through addDispose.
        fragment.addDispose(
            RepoHelper.getDiscoveryRepo()?.loadStreamInfo(recommendId)
                ?.compose(Rx2Schedulers.observableIoToMain())
                ?.subscribe(Consumer<StreamInfoProto> {
                    // The log parameters are pushed before the activity starts. isDrink only
                    // changes secondVideoEntrance.
                    val param = VideoParamLog()
                    param.situation = Util.d("")
                    param.firstVideoEntrance = Util.d("")
                    param.secondVideoEntrance = if (isDrink) Util.d("") else Util.d("")
                    param.dataSource = Util.d("")
                    param.dataId = recommendId
                    VideoParamHelper.pushVideoParam(param)

                    // The square tag comes from the feed square cache and may be null if the
                    // square is not cached.
                    val tag = Sdks.serviceFeedSdk.squareCache().getSquareFromCache(squareId)?.tag
                    GlVideoStreamActivityV2.Builder()
                        .setSquareId(squareId)
                        .setSquareTag(tag)
                        .setStreamId(recommendId)
                        .setStreamInfo(it.jsonParams)
                        .setFromDrinkSleep(true)
                        .setTaskSquareId(if (!recommendId.isNullOrEmpty()) squareId else null)
                        .startDiscoveryStream(activity)

                }))
    }

    /**
     * For sign-in tasks, the flag is read from extInfo parsed as ActSignInInfoExt; a parse result
     * of null gives false. For ActTaskInfo, the result is true if any prize matches both the fixed
     * prize type and the fixed belong type. Any other type, or a null task, gives false.
     */
    fun isTaskHasFlatbreadSecPrize(task: ITask?): Boolean {
        return task?.run {
            if (this is ActSignInInfo) {
                JsonUtil.fromJson(extInfo, ActSignInInfoExt::class.java)?.hasFlatbreadSecCurrency == true
            } else if (this is ActTaskInfo) {
                prizeList?.firstOrNull { it.prizeType == Util.d("") && it.config?.glChanceBelongType == Util.d("") } != null
            } else {
                false
            }
        } ?: false
    }

    /**
     * Returns true only when both arguments are non-null and the square's closed-entry set
     * contains the task id. A square with no set gives false.
     */
    fun isUserCloseTaskEntry(squareId: String?, iTask: ITask?): Boolean {
        return squareId != null && iTask != null && ImmerseVideoTaskCache.userCloseTaskEntryCache[squareId]?.contains(
            iTask.taskId
        ) == true
    }

    /**
     * Finds the task whose id equals asId in the act's task list from TaskDataCenter. The sign-in
     * dialog opens only if that task is an ActSignInInfo; otherwise nothing happens.
     */
    fun showDialogSignIn(
        fragment: Fragment,
        immerseTaskViewModel: ImmerseTaskViewModel,
        squareId: String?,
        actId: String?,
        asId: String?,
        function: CallBackFunction? = null
    ) {
        val signInTask = TaskDataCenter.getTaskList(actId)?.firstOrNull { it.taskId == asId }
        (signInTask as? ActSignInInfo)?.let {
            DialogTaskContinueSignInV2(
                fragment,
                immerseTaskViewModel,
                squareId,
                it,
                function
            ).show()
        }
    }

}
