/*
 * Connects requests from an H5 page in a video webview to the native immersive-video screen. Each
 * callback first finds the video fragment now shown, via VideoWebViewUtil.getCurrentVideoFragment
 * with the stored activity and host fragment, then works on that fragment or its
 * ImmerseTaskViewModel. Task requests look up a task in TaskDataCenter by actId and asId and cast
 * it to the expected type. When the lookup, the cast or the fragment is missing, those paths do
 * nothing and never answer the CallBackFunction. Slow work runs in Dispatchers.IO coroutines or in
 * Rx chains moved back to main, and replies go back as JSON from X5WebUtils.result2String.
 * syncActTaskList writes merged task data back into TaskDataCenter and posts TaskDataUpdateEvent
 * so listeners can refresh.
 */
package com.netease.gl.compfeed.immerseVideo.webview

import android.app.Activity
import android.text.TextUtils
import android.util.Log

import androidx.annotation.WorkerThread
import androidx.fragment.app.Fragment

import com.google.gson.reflect.TypeToken
import com.netease.gl.compfeed.circle.helper.GameCircleHelper
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.list.sub.IDiscoveryPageContainer
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.event.TaskDataUpdateEvent
import com.netease.gl.compfeed.immerseVideo.DialogWinRewardRecord
import com.netease.gl.compfeed.immerseVideo.ImmerseVideoTaskCache
import com.netease.gl.compfeed.immerseVideo.TaskCenterRewardDialog
import com.netease.gl.compfeed.immerseVideo.helper.TaskDoHelper
import com.netease.gl.compfeed.immerseVideo.task.TaskDataCenter
import com.netease.gl.compfeed.immerseVideo.viewmodel.ImmerseTaskViewModel
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.serviceact.bean.act.drink.ActDrinkInfo
import com.netease.gl.serviceact.bean.act.flatbread.FlatbreadInfo
import com.netease.gl.serviceact.bean.act.immerse.ActTaskInfo
import com.netease.gl.serviceact.bean.act.immerse.IReward
import com.netease.gl.serviceact.bean.act.immerse.ITask
import com.netease.gl.serviceact.bean.act.immerse.TaskSourceType
import com.netease.gl.serviceact.bean.act.sleep.ActSleepInfo
import com.netease.gl.serviceact.bean.act.welfare.Bag
import com.netease.gl.serviceact.proto.act.flatbread.ActUserFlatBreadBalance
import com.netease.gl.servicegamecenter.bean.RewardInfo
import com.netease.gl.servicegamecenter.event.RewardApplySuccessEvent
import com.netease.gl.serviceh5.callback.VideoWebViewCallback
import com.netease.gl.serviceh5.jssdk.X5WebUtils
import com.netease.gl.serviceh5.jssdk.bean.Result
import com.netease.gl.serviceh5.jssdk.bean.request.RequestActTaskList
import com.netease.gl.serviceh5.jssdk.bean.request.RequestDoSignTask
import com.netease.gl.serviceh5.jssdk.bean.request.RequestDoSleepTask
import com.netease.gl.serviceh5.jssdk.bean.request.RequestDoWaterTask
import com.netease.gl.serviceh5.jssdk.bean.request.RequestGetWelfareReward
import com.netease.gl.serviceh5.jssdk.bean.request.RequestOpenActivityRecord
import com.netease.gl.serviceh5.jssdk.bean.request.RequestShowCommentForVideoWebview
import com.netease.gl.serviceh5.jssdk.bean.request.RequestSwitchVideoStreamingSquare
import com.netease.gl.serviceh5.jssdk.bean.request.RequestWebviewPageVisible
import com.netease.gl.serviceh5.jssdk.bean.request.Task
import com.netease.gl.serviceh5.jssdk.bean.result.ResultVideoStreamingSupportSquareList
import com.netease.gl.serviceh5.jssdk.bean.result.VideoStreamingSupportSquare
import com.netease.jsbridge.CallBackFunction
import com.netease.xcrash.Util

import java.util.ArrayList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Keeps only the activity and host fragment, and uses them only to find the current video
 * fragment. Every call looks that fragment up again, and any call may find none.
 */
class VideoWebViewCompat(private val activity: Activity, private val hostFragment: Fragment) : VideoWebViewCallback {
    override fun doShare() {
        // Share goes to the current media pager; with no fragment or no pager the call does
        // nothing.
        VideoWebViewUtil.getCurrentVideoFragment(activity, hostFragment)?.currentMediaPager?.performClickShare()
    }

    override fun getVideoStreamingCurrentSquare(function: CallBackFunction?) {
        Log.i(Util.d(""), Util.d(""))
        // With no current fragment, H5 gets an immediate error result with code 40004, serialized
        // as Result<String>. Otherwise the package-level function gets the callback and must
        // answer it.
        val fragment = VideoWebViewUtil.getCurrentVideoFragment(activity, hostFragment)
        fragment?.apply {
            //异步
            CoroutineScope(Dispatchers.IO).launch {
                // The three arguments resolve this call to the package-level function, not to this
                // one-argument override; the fragment is passed in explicitly.
                getVideoStreamingCurrentSquare(this@apply, hostFragment, function)
            }
        } ?: function?.onCallBack(Result.ERROR(40004, Util.d(""), "").let {
            X5WebUtils.result2String(it, object : TypeToken<Result<String>>() {})
        })

    }

    /**
     * 支持的有序的广场id列表 h5用
     */
    override fun getVideoStreamingSupportSquareList(): ResultVideoStreamingSupportSquareList {
        // Entries keep the order of getTabSquareIdList. A pair whose first id has no cached square
        // is dropped, so the result can be shorter than the tab list. It is empty when the host is
        // not an IDiscoveryPageContainer.
        val list: MutableList<VideoStreamingSupportSquare> = mutableListOf()
        if (hostFragment is IDiscoveryPageContainer) {
            hostFragment.getTabSquareIdList().forEach {
                Sdks.serviceFeedSdk.squareCache().getSquare(it?.first)?.apply {
                    // Each entry combines the pair's first value as id, the cached square's icon,
                    // and the pair's second value.
                    list.add(VideoStreamingSupportSquare(it?.first, icon, it?.second))
                }
            }
        }

        Log.i(Util.d(""), Util.d("") + list.toString())
        return ResultVideoStreamingSupportSquareList(list)
    }

    override fun notifyWebviewPageVisible(request: RequestWebviewPageVisible?) {
        Log.i(Util.d(""), Util.d("") + JsonUtil.toJsonString(request))
        // Only the task-center and dialog-center page types have an effect; any other page type,
        // or a null request, is only logged.
        if (request?.pageType == RequestWebviewPageVisible.TYPE_TASK_CENTER
                || request?.pageType == RequestWebviewPageVisible.TYPE_DIALOG_CENTER) {
            if (hostFragment is IDiscoveryPageContainer) {
                // The shared flag in VideoWebViewUtil changes only inside a discovery container.
                // The flag on the fragment below is set in every case.
                VideoWebViewUtil.isDiscoveryWebViewTaskDialogListFragmentShowing = request!!.visible
            }
            VideoWebViewUtil.getCurrentVideoFragment(activity, hostFragment)?.apply {
                isWebViewTaskDialogListFragmentShowing = request!!.visible
                // Video playback pauses while the task overlay is visible and resumes when it
                // hides. The fragment's onPause and onResume are called directly, not by the
                // FragmentManager.
                if (request!!.visible) {
                    this.onPause()
                } else {
                    this.onResume()
                }
            }
        }
    }

    override fun onDoSignTask(request: RequestDoSignTask?, function: CallBackFunction?) {
        Log.i(Util.d(""), Util.d("") + JsonUtil.toJsonString(request))
        VideoWebViewUtil.getCurrentVideoFragment(activity, hostFragment)?.apply {
            val actId = request?.actId
            val taskId = request?.asId
            val squareId = request?.squareId
            // asId is passed as the task id. TaskDoHelper shows the sign-in dialog and owns the
            // callback from here on; with no current fragment the callback is never called.
            TaskDoHelper.showDialogSignIn(this, this.getViewModel(ImmerseTaskViewModel::class.java), squareId, actId, taskId, function)
        }

    }

    @WorkerThread
    override fun onDoSleepTask(request: RequestDoSleepTask?, function: CallBackFunction?) {
        Log.i(Util.d(""), Util.d("") + JsonUtil.toJsonString(request))
        request?.apply {
            // The lookup runs on the calling worker thread. The task must have taskId equal to
            // asId and be an ActSleepInfo. TextUtils.equals treats two nulls as equal, so a null
            // asId matches a task whose id is null.
            val taskList = TaskDataCenter.getTaskList(request.actId)
            (taskList?.firstOrNull {
                TextUtils.equals(it.taskId, request.asId)
            } as? ActSleepInfo)?.apply info@{
                VideoWebViewUtil.getCurrentVideoFragment(activity, hostFragment)?.apply {
                    val viewModel = this.getViewModel(ImmerseTaskViewModel::class.java)
                    CoroutineScope(Dispatchers.IO).launch {
                        // this@apply is the video fragment and this@info is the matched sleep
                        // task; both go to the IO coroutine together with the view model and the
                        // callback.
                        doSleepTask(request, viewModel, this@apply, this@info, function)
                    }
                }
            }
        }

    }

    override fun onDoWaterTask(request: RequestDoWaterTask?, function: CallBackFunction?) {
        Log.i(Util.d(""), Util.d("") + JsonUtil.toJsonString(request))
        request?.apply {
            // Follows the same path as the sleep task, except the matched task must be an
            // ActDrinkInfo.
            val taskList = TaskDataCenter.getTaskList(request.actId)
            (taskList?.firstOrNull {
                TextUtils.equals(it.taskId, request.asId)
            } as? ActDrinkInfo)?.apply info@{
                VideoWebViewUtil.getCurrentVideoFragment(activity, hostFragment)?.apply {
                    val viewModel = this.getViewModel(ImmerseTaskViewModel::class.java)

                    CoroutineScope(Dispatchers.IO).launch {
                        // Fully qualified so that it names the package-level five-argument
                        // function, not this override with the same name.
                        com.netease.gl.compfeed.immerseVideo.webview.onDoWaterTask(request, viewModel, this@apply, this@info, function)
                    }
                }
            }
        }

    }

    /**
     * 领奖
     */
    override fun onGetWelfareReward(request: RequestGetWelfareReward?, function: CallBackFunction?) {
        Log.i(Util.d(""), Util.d("") + JsonUtil.toJsonString(request))
        request?.apply {

            //领奖奖励
            val immerseVideoAct = ImmerseVideoTaskCache.immerseVideoTaskCache.get(squareId)
            // The actId comes from the cached act for squareId, not from the request. The bag is
            // then found by rewardBagId in that act's task list. A missing act, a missing task or
            // a non-Bag match ends the call silently.
            val actId = immerseVideoAct?.actId
            val taskList = TaskDataCenter.getTaskList(actId)
            val bag = taskList?.firstOrNull { TextUtils.equals(it.taskId, request.rewardBagId) } as? Bag
            bag?.apply {
                VideoWebViewUtil.getCurrentVideoFragment(activity, hostFragment)?.apply fragment@{
                    val viewModel = this.getViewModel(ImmerseTaskViewModel::class.java)
                    // The fragment's context can be null when it is detached; then no dialog,
                    // toast or request follows.
                    this.context?.apply {
                        val context = this
                        viewModel?.apply {
                            // Claiming happens for a luck-draw task, a completed but not yet
                            // acquired task, or a daily start-game task. Example: a completed,
                            // already acquired task that is neither luck-draw nor daily start-game
                            // goes to the jump branch below.
                            if ((isXyqLuckDrawTask || isTaskCompleted && !isTaskAcquired) || isDailyStartGameTask) {
                                //领奖
                                if (isXyqCheckInTask) {
                                    // Check-in shows a loading dialog. On success it shows the
                                    // reward dialog, reloads the square's tasks, posts
                                    // RewardApplySuccessEvent and returns the rewards as
                                    // Result<List<IReward>>. On error it shows only a toast, and
                                    // H5 gets no callback.
                                    DialogMaker.showLoadingDialog(context)
                                    viewModel.xyqApplyCheckIn(request.roleId, request.server).compose(Rx2Schedulers.observableIoToMain()).subscribe({ checkInList ->
                                        DialogMaker.dismissProgressDialog()
                                        TaskCenterRewardDialog(context, checkInList, taskRewardSuccessTip, taskRewardSuccessTitle).show()
                                        viewModel.reloadTask(request.squareId)
                                        EventbusUtil.post(RewardApplySuccessEvent())
                                        function?.onCallBack(Result.SUCCESS(checkInList).let { X5WebUtils.result2String(it, object : TypeToken<Result<List<IReward>>>() {}) })
                                    }, {
                                        DialogMaker.dismissProgressDialog()
                                        // The toast shows the throwable's own text only for
                                        // XyqTaskThrowable; any other error shows fixed text.
                                        ToastUtil.showToast(context, if (it is ImmerseTaskViewModel.XyqTaskThrowable) it.str else Util.d(""))
                                    }).apply {
                                        // The subscription is registered with the fragment so the
                                        // fragment's own disposal handling can release it.
                                        this@fragment.addDispose(this)
                                    }
                                } else if (isXyqLuckDrawTask) {
                                    // Checked only after check-in, so a task that is both check-in
                                    // and luck-draw takes the check-in path. Apart from the
                                    // view-model call, this path matches check-in.
                                    DialogMaker.showLoadingDialog(context)
                                    viewModel.xyqApplyLuckDraw(request.roleId, request.server).compose(Rx2Schedulers.observableIoToMain()).subscribe({ checkInList ->
                                        DialogMaker.dismissProgressDialog()
                                        TaskCenterRewardDialog(context, checkInList, taskRewardSuccessTip, taskRewardSuccessTitle).show()
                                        viewModel.reloadTask(request.squareId)
                                        EventbusUtil.post(RewardApplySuccessEvent())
                                        function?.onCallBack(Result.SUCCESS(checkInList).let { X5WebUtils.result2String(it, object : TypeToken<Result<List<IReward>>>() {}) })
                                    }, {
                                        DialogMaker.dismissProgressDialog()
                                        ToastUtil.showToast(context, if (it is ImmerseTaskViewModel.XyqTaskThrowable) it.str else Util.d(""))
                                    }).apply {
                                        this@fragment.addDispose(this)
                                    }
                                } else {
                                    // The generic claim sends appKey, the bag's taskId, roleId and
                                    // server, and shows no loading dialog.
                                    viewModel.applyReward(request.appKey, bag.taskId, request.roleId, request.server).compose(Rx2Schedulers.observableIoToMain()).subscribe({
                                        // Success needs a successful result and a non-empty reward
                                        // list. The dialog gets only the entries that are IReward,
                                        // while H5 gets the full rewardInfoList as
                                        // Result<List<RewardInfo>>.
                                        if (it?.result?.isSuccess == true && !(it.rewardInfoList.isNullOrEmpty())) {
                                            val rewards = ArrayList<RewardInfo>().apply {
                                                it.rewardInfoList?.forEach {
                                                    if (it is IReward) {
                                                        add(it)
                                                    }
                                                }
                                            }
                                            TaskCenterRewardDialog(context, rewards, taskRewardSuccessTip, taskRewardSuccessTitle).show()
                                            //奖励领取成功，立即刷新差事
                                            viewModel.reloadTask(request.squareId)
                                            EventbusUtil.post(RewardApplySuccessEvent())
                                            function?.onCallBack(Result.SUCCESS(it.rewardInfoList).let { X5WebUtils.result2String(it, object : TypeToken<Result<List<RewardInfo>>>() {}) })
                                        } else {
                                            // A failed claim shows the server message when it is
                                            // not blank, else fixed text. H5 is not called back.
                                            ToastUtil.showToast(context,
                                                if (it?.result?.message.isNullOrBlank()) {
                                                    Util.d("")
                                                } else {
                                                    it?.result?.message
                                                })
                                        }
                                    }, {
                                        // A transport or stream error only shows a toast; no
                                        // callback reaches H5.
                                        ToastUtil.showToast(context, Util.d(""))
                                    }).apply {
                                        this@fragment.addDispose(this)
                                    }

                                }


                            } else {
                                //跳转过去
                                if (isSquareLevelTask) {
                                    // A square-level task opens the circle level page for this
                                    // square and the view model's uid. An activity bag opens
                                    // taskDoUrl after VideoWebViewUtil adds its live parameter.
                                    // Any other unclaimable task does nothing.
                                    Sdks.serviceH5Sdk.webLaunchUtil().launch(context, GameCircleHelper.getCircleLevelWebUrl(request.squareId, viewModel.uid))
                                } else if (isActivityBag) {
                                    val jumpUrl = VideoWebViewUtil.tryAppendCCLiveParameter(request.squareId, taskDoUrl)
                                    Sdks.serviceH5Sdk.webLaunchUtil().launch(context, jumpUrl)
                                }
                            }
                        }
                    }


                }
            }
        }
    }

    override fun openActivityRecord(request: RequestOpenActivityRecord?) {
        Log.i(Util.d(""), Util.d("") + JsonUtil.toJsonString(request))
        //打开中奖记录
        VideoWebViewUtil.getCurrentVideoFragment(activity, hostFragment)?.apply fragment@{
            context?.apply context@{
                request?.apply {
                    // Both actId and appKey are required; if either is null the request is dropped
                    // with no effect.
                    if (actId == null || appKey == null) {
                        return@apply
                    }
                    if (!RepoHelper.isLogined()) {
                        // A logged-out user is sent to login. The record dialog is not opened in
                        // this call.
                        Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(this@context))
                    } else {
                        // The dialog is stored on the fragment as recordDialog, so the fragment
                        // keeps a reference to the open dialog.
                        this@fragment.recordDialog = DialogWinRewardRecord(this@context, actId!!, appKey!!, description
                        ).apply {
                            show()
                        }
                    }
                }

            }
        }

    }

    override fun showComment(request: RequestShowCommentForVideoWebview?) {
        request?.apply {
            // Requests for any uid other than the logged-in one are ignored. TextUtils.equals
            // treats two nulls as equal, so a null uid passes when no uid is stored.
            if (!TextUtils.equals(request.uid, RepoHelper.getUid())) {
                //过滤非当前登录账号的uid
                return@apply
            }
            VideoWebViewUtil.getCurrentVideoFragment(activity, hostFragment)?.apply {
                currentMediaPager?.apply {
                    // Only the current media pager refreshes its bottom actions for the given fid;
                    // other pagers are not touched.
                    refreshBottomActions(request.fid)
                }
            }
        }
    }

    override fun switchVideoStreamingSquare(request: RequestSwitchVideoStreamingSquare?) {
        Log.i(Util.d(""), Util.d("") + JsonUtil.toJsonString(request))
        VideoWebViewUtil.getCurrentVideoFragment(activity, hostFragment)?.apply {
            val viewModel = this.getViewModel(ImmerseTaskViewModel::class.java)
            CoroutineScope(Dispatchers.IO).launch {
                // Fully qualified to name the package-level function; it runs on an IO coroutine
                // only when a current video fragment exists.
                com.netease.gl.compfeed.immerseVideo.webview.switchVideoStreamingSquare()
            }
        }
    }

    /**
     *
     * 同步差事列表
     */
    override fun syncActTaskList(request: RequestActTaskList?) {
        Log.i(Util.d(""), Util.d("") + JsonUtil.toJsonString(request))
        request?.apply {
            // finalList collects only items that H5 sent and that also exist locally under the
            // same taskId with the matching sourceType.
            val finalList = mutableListOf<ITask>()

            // Local tasks are read by the request's actId but written back at the end under
            // squareId.
            val localTaskList = TaskDataCenter.getTaskList(actId)
            //做多一份面包差事的数据，避免重复遍历
            val taskFlatBreadLocal = localTaskList?.firstOrNull {
                it.sourceType == TaskSourceType.Flatbread
            } as? FlatbreadInfo

            // Each entry's data is serialized back to JSON and parsed by its type. An unknown
            // type, or a parse that returns null, skips the entry.
            taskList?.forEach { taskServer: Task ->
                // 过滤由H5端透传过来的有本地差事数据的差事
                when (taskServer.type) {
                    RequestActTaskList.TYPE_ACTIVITY -> { //jsonString
                        JsonUtil.fromJson<List<ActTaskInfo>>(JsonUtil.toJsonString(taskServer.data), ActTaskInfo.LIST_TYPE_TOKEN)
                    }
                    RequestActTaskList.TYPE_WELFARE -> { //jsonString
                        JsonUtil.fromJson<List<Bag>>(JsonUtil.toJsonString(taskServer.data), Bag.LIST_TYPE_TOKEN)
                    }
                    RequestActTaskList.TYPE_DRINK -> { //jsonString
                        JsonUtil.fromJson<List<ActDrinkInfo>>(JsonUtil.toJsonString(taskServer.data), ActDrinkInfo.LIST_TYPE_TOKEN)
                    }
                    RequestActTaskList.TYPE_SLEEP -> { //jsonString
                        JsonUtil.fromJson<List<ActSleepInfo>>(JsonUtil.toJsonString(taskServer.data), ActSleepInfo.getLIST_TYPE_TOKEN())
                    }
                    // Flatbread data is one balance object; the other types are lists.
                    RequestActTaskList.TYPE_FLAT_BREAD -> { //json Object
                        JsonUtil.fromJson<ActUserFlatBreadBalance>(JsonUtil.toJsonString(taskServer.data), ActUserFlatBreadBalance.TYPE_TOKEN)
                    }
                    else -> null
                }?.apply parsed@{
                    //保留本地面包差事的数据，其他替换
                    when (taskServer.type) {
                        // Keeps only server items whose local twin by taskId is an
                        // ImmerseVideoTask. Example: H5 sends A and B, and locally A is
                        // ImmerseVideoTask while B is Drink, so only A is kept. Items not known
                        // locally are dropped.
                        RequestActTaskList.TYPE_ACTIVITY -> {
                            (this as List<ActTaskInfo>).filter {
                                //匹配本地差事库中存储的小任务c
                                localTaskList?.firstOrNull { net ->
                                    TextUtils.equals(net.taskId, it.taskId)
                                }?.sourceType == TaskSourceType.ImmerseVideoTask
                            }.forEach {
                                // Stamps the request's actId on each kept item, whatever actId the
                                // parsed data held.
                                it.actId = actId
                                finalList.add(it)
                            }
                        }
                        RequestActTaskList.TYPE_WELFARE -> {
                            (this as List<Bag>).filter {
                                //匹配本地差事库中存储的小任务c
                                localTaskList?.firstOrNull { net ->
                                    TextUtils.equals(net.taskId, it.taskId)
                                }?.sourceType == TaskSourceType.Welfare
                            }.forEach {
                                it.actId = actId
                                // Looks for a Bag already added in this call whose taskId equals
                                // this bag's id and copies its activity and daily flags. Only
                                // earlier entries of this same request can match, because
                                // finalList starts empty.
                                finalList.firstOrNull { task ->
                                    task is Bag && TextUtils.equals(it.id, task.taskId)
                                }?.apply {
                                    if (this.isActivityBag) {
                                        it.activityBag = true
                                    }
                                    if (this.isDailyBag) {
                                        it.dailyBag = true
                                    }
                                }
                                finalList.add(it)
                            }
                        }
                        // Applies the same filter to drink tasks, keeping those whose local twin
                        // has the Drink source type.
                        RequestActTaskList.TYPE_DRINK -> {
                            (this as List<ActDrinkInfo>).filter {
                                //匹配本地差事库中存储的小任务c
                                localTaskList?.firstOrNull { net ->
                                    TextUtils.equals(net.taskId, it.taskId)
                                }?.sourceType == TaskSourceType.Drink
                            }.forEach {
                                it.actId = actId
                                finalList.add(it)
                            }
                        }
                        // Applies the same filter to sleep tasks, keeping those whose local twin
                        // has the Sleep source type.
                        RequestActTaskList.TYPE_SLEEP -> {
                            (this as List<ActSleepInfo>).filter {
                                //匹配本地差事库中存储的小任务c
                                localTaskList?.firstOrNull { net ->
                                    TextUtils.equals(net.taskId, it.taskId)
                                }?.sourceType == TaskSourceType.Sleep
                            }.forEach {
                                it.actId = actId
                                finalList.add(it)
                            }
                        }
                        RequestActTaskList.TYPE_FLAT_BREAD -> {
                            // The local FlatbreadInfo object stays and only its balance is
                            // replaced. Without a local flatbread task the H5 balance is
                            // discarded. If H5 sends two flatbread entries, the same object is
                            // added twice.
                            taskFlatBreadLocal?.apply {
                                this.actUserFlatBreadBalance = this@parsed as ActUserFlatBreadBalance
                                finalList.add(this)//本地的面包任务数据结构是FlatbreadInfo
                            }
                        }
                    }
                }
            }
            // An empty result leaves TaskDataCenter unchanged and posts no event, so H5 cannot
            // clear the list this way.
            if (finalList.isNotEmpty()) {
                TaskDataCenter.updateTaskList(squareId, finalList)
                EventbusUtil.post(TaskDataUpdateEvent(squareId))
            }
        }
    }
}
