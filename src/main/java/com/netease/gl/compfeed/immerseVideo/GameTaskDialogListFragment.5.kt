package com.netease.gl.compfeed.immerseVideo

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import com.netease.gl.compfeed.circle.helper.GameCircleHelper
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.FragmentGameTaskListDialogBinding
import com.netease.gl.compfeed.discovery.dialog.CpsDownloadProcessDialog
import com.netease.gl.compfeed.exoplayer.event.VideoTaskActionEvent
import com.netease.gl.compfeed.immerseVideo.helper.TaskDoHelper
import com.netease.gl.compfeed.utils.VideoParamLog
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.log.LogDialogFragment
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.serviceact.bean.act.immerse.ITask
import com.netease.gl.serviceact.bean.act.immerse.ImmerseVideoAct
import com.netease.gl.serviceact.bean.act.sleep.ActSleepInfo
import com.netease.gl.serviceconfig.game.AppInfoEntity
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.xcrash.Util
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver

/** 游戏内任务列表 */
class GameTaskDialogListFragment:LogDialogFragment(), View.OnClickListener {
    var binding: FragmentGameTaskListDialogBinding? = null
    var taskAdapter: GameTaskAdapter? = null

    var role: RoleEntity? = null
    var gameInfo: AppInfoEntity? = null
    var gameTask: ImmerseVideoAct? = null
    private var videoParamLog: VideoParamLog? = null
    var onDismissListener: DialogInterface.OnDismissListener? = null

    private var disposableList = arrayListOf<Disposable>()
    var squareId: String? = null
    var feedId: String? = null 

    private fun updatePageParam(taskList: List<ITask>){
        try {
            var vTaskCenterParam = singlePageInfo.param as? VideoTaskCenterParam
            //任务所在游戏circle_id
            vTaskCenterParam?.game_id = gameTask?.squareId
            var defaultStr :String? = Util.d("")
            //角色信息
            vTaskCenterParam?.role_id = role?.roleId?:defaultStr
            vTaskCenterParam?.server = role?.server?:defaultStr
            vTaskCenterParam?.app_key = role?.appKey?:defaultStr
            vTaskCenterParam?.urs = defaultStr
            vTaskCenterParam?.account_id = defaultStr

            vTaskCenterParam?.entrance_feed_id = feedId

            var encrypt = Util.d("")
            vTaskCenterParam?.style = (gameTask?.cover?:"")+encrypt + (gameTask?.color?:"")
            gameTask?.banners?.map{
                it.link
            }?.joinToString (Util.d(""))?.let {
                vTaskCenterParam?.banner = it
            }
            vTaskCenterParam?.task_id = gameTask?.taskId
            vTaskCenterParam?.video_param = videoParamLog

            taskList.forEachIndexed { index, task ->
                var taskParam = TaskItemParam()
                taskParam.position = index
                taskParam.icon = task.getTaskIcon()
                taskParam.title = task.getTaskTitle()
                taskParam.detail = task.getTaskDesc()
                taskParam.already_Got = task.isTaskAcquired().toString()
                taskParam.completed = task.isTaskCompleted().toString()
                taskParam.url = task.getTaskDoUrl()

                task.getTaskRewards()?.forEachIndexed{ index, it ->
                    if(index>0){
                        taskParam.reward_id += encrypt
                        taskParam.reward_type += encrypt
                        taskParam.reward_name += encrypt
                    }
                    taskParam.reward_id += it.rewardId
                    taskParam.reward_type += it.rewardType
                    taskParam.reward_name += it.rewardName
                }
                vTaskCenterParam?.task_list?.add(taskParam)
            }
        }catch (e:Exception){

        }

    }
    override fun buildPageInfo(): PageViewInfo {

        return PageViewInfo(VideoTaskCenterParam())
    }
    fun goDoTask(task: ITask) {
        if (task.isFromActivity()) {
            if (task.isCommentTask()) {
                // 去评论
                EventbusUtil.post(VideoTaskActionEvent(1))
                dismiss()
            } else if (task.isShareTask()) {
                // 去分享
                EventbusUtil.post(VideoTaskActionEvent(2))
                dismiss()
            } else {
                var needSelectRole = false
                //角色相关任务
                if(task.isRoleRelatedTask){
                    //只有角色相关的任务需要一开始设置正确的角色
                    val actInfoWrap = ImmerseVideoTaskCache.actInfoCache.get(gameTask?.actId)
                    if (actInfoWrap?.actRoleInfo == null) {
                        needSelectRole = true
                    }
                }

                if (!needSelectRole) {
                    if (task.isCpsTask()){
                        context?.let { DialogMaker.showLoadingDialog(it) }
                        Rx2Creator.createObservable(goDoTaskDisposable(task))
                            .flatMap {
                                TaskDoHelper.generateCPSTaskTrackParam(it)
                            }
                            .compose(Rx2Schedulers.observableIoToMain())
                            .subscribeWith(object : DisposableObserver<String>() {
                                override fun onNext(t: String) {
                                    DialogMaker.dismissProgressDialog()
                                    val appKey = gameInfo?.appKey
                                    BaseActivityManager.getInstance().currentActivity?.let {
                                        CpsDownloadProcessDialog(
                                            it,
                                            appKey,
                                            t,
                                            task
                                        ).show()
                                    }
                                }

                                override fun onError(e: Throwable) {
                                    e.printStackTrace()
                                    DialogMaker.dismissProgressDialog()
                                }

                                override fun onComplete() {
                                }
                            })
                    } else if (task.isPageJumpTask()) {
                        if(task.getTaskDoUrl()!=null){
                            var link = tryAppendCCLiveParameter(task.getTaskDoUrl())
                            Sdks.serviceH5Sdk.webLaunchUtil().launchOAuth(this, link, 1913)
                            if (task.isFromActivity()) {
                                gameTaskListViewModel.doTask(gameTask?.actId!!, task.getTaskId())
                            }
                        }
                        else {
                            dismiss()
                        }
                    }else if (task.isScanCodeTask()) {
                        RepoHelper.getHomeRepo()?.isMKeyScanNeedAuth()
                            ?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            ?.subscribe {
                            if (it == true) {
                                //如果需要扫码授权，则去扫码
                                Sdks.serviceIMSdk.startCaptureActivity(
                                        BaseActivityManager.getInstance().currentActivity,
                                            Util.d("")
                                    )
                            } else {
                                //如果已经授权登陆，则直接弹出语刀弹窗
                                guidePopupManager.showDialogAsync(ImmerseDialogType.GUIDE_POPUP_SCAN_MKEY_CODE)
                            }
                            dismiss()
                        }?.also {
                            disposableList.add(it)
                        }
                    } else if (task.isVideoInfoStreamTask()) {

                        if(task.taskSkipUrl!=null){

                            Sdks.serviceH5Sdk.webLaunchUtil().launchOAuth(this, task.taskSkipUrl, 1913)
                            if (task.isFromActivity()) {
                                gameTaskListViewModel.doTask(gameTask?.actId!!, task.getTaskId())
                            }
                        }
                        dismiss()
                    } else if (task.getTaskDoUrl() != null) {
                        val link = tryAppendCCLiveParameter(task.getTaskDoUrl())
                        Sdks.serviceH5Sdk.webLaunchUtil()
                            .launch(context, link)
                    } else {
                        dismiss()
                    }
                } else {
                    ActTaskRoleSelectActivity.startForResult(this,gameInfo?.appKey,gameInfo?.appName,gameTask?.actId!!,squareId,Bundle().also {
                        it.putString(Util.d(""),task.getTaskDoUrl())
                    },1912)
                }
            }
            clkTaskCardLog(task)
        } else if (task.isFromWelfare()) {
            if (task.isBindRoleTask()) {
                ActTaskRoleSelectActivity.startForResult(this, gameInfo?.appKey, gameInfo?.appName,gameTask?.actId!!,role,squareId,1912)
            } else if (task.isDailyStartGameTask()) {
                getTaskReward(task)
            } else if (task.isSquareLevelTask()) {
                val url = GameCircleHelper.getCircleLevelWebUrl(
                    squareId,
                    gameTaskListViewModel.uid
                )
                Sdks.serviceH5Sdk.webLaunchUtil().launch(context, url)
            } else if (task.isActivityBag()) {
                val link = tryAppendCCLiveParameter(task.getTaskDoUrl())
                Sdks.serviceH5Sdk.webLaunchUtil().launch(context, link)
            }
            clkTaskCardLog(task)
        } else if (task.isSleepTask()) {
            if (task is ActSleepInfo) {
                TaskDoHelper.onSleepTaskInTaskDialogClick(
                    this,
                    gameTaskListViewModel,
                    task,
                    squareId,
                    gameTask?.actId,
                    gameInfo
                )
            }
            val pageId = PageUtils.findPageId(this)
            ImmerseVideoLogHelper.clkHalfTaskCardSleep(pageId, gameTask?.actId, task)
        } else if (task.isDrinkTask()) {
            if (task.isTaskAcquired()) {
                TaskDoHelper.showDialogTaskDrink(
                    this,
                    gameTaskListViewModel,
                    squareId,
                    gameTask?.actId,
                    task
                )
            } else {
                TaskDoHelper.goDoDrinkTask(
                    this,
                    gameTaskListViewModel,
                    task,
                    squareId,
                    gameTask?.actId!!,
                    role,
                    gameInfo
                )
            }
            val pageId = PageUtils.findPageId(this)
            ImmerseVideoLogHelper.clkHalfTaskCardDrink(pageId, gameTask?.actId, task)
        }
    }

}
