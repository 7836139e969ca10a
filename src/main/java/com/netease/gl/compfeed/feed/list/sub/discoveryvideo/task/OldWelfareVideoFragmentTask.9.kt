package com.netease.gl.compfeed.feed.list.sub.discoveryvideo.task

import android.content.Intent
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.netease.gl.compfeed.entity.VipWelfareRewardInfo
import com.netease.gl.compfeed.exoplayer.videostream.VideoStreamLogPageParam
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.AbsVideoStreamFragment
import com.netease.gl.compfeed.immerseVideo.ImmerseVideoTaskCache
import com.netease.gl.compfeed.immerseVideo.model.TaskAlertEvent
import com.netease.gl.compfeed.immerseVideo.model.TaskFlatBreadUpgradeEvent
import com.netease.gl.compfeed.immerseVideo.model.UpdateSelectCircleRoleEvent
import com.netease.gl.compfeed.immerseVideo.task.BaseTaskPublisher
import com.netease.gl.compfeed.immerseVideo.task.BaseTaskViewContainerAdapter
import com.netease.gl.compfeed.immerseVideo.task.DiscoveryTaskViewContainerAdapter
import com.netease.gl.compfeed.immerseVideo.task.TaskDataCenter
import com.netease.gl.compfeed.immerseVideo.viewmodel.ImmerseTaskViewModel
import com.netease.gl.compfeed.immerseVideo.webview.VideoWebViewUtil
import com.netease.gl.compfeed.utils.VideoParamLog
import com.netease.gl.service.base.event.ActBindRoleEvent
import com.netease.gl.service.base.event.GodLikeRefreshEvent
import com.netease.gl.service.base.event.tab.HomePageCheckoutEvent
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.NotifyHelper
import com.netease.gl.serviceact.bean.act.immerse.ITask
import com.netease.gl.serviceact.event.PaintedEggEvent
import com.netease.gl.serviceconfig.game.AppInfoEntity
import com.netease.gl.serviceim.business.system.model.TaskAlertEntity
import com.netease.gl.serviceuser.event.NeteaseVipChangeEvent
import com.netease.xcrash.Util
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Welfare video task: handles task events, the task container
 * and page changes for the discovery video stream.
 */
class OldWelfareVideoFragmentTask(
        fragment: AbsVideoStreamFragment,
        intent: Intent,
        mTaskNotifyHelper: NotifyHelper<TaskAlertEntity, TaskAlertEntity>) : VideoFragmentTask() {

    private val fragment: AbsVideoStreamFragment = fragment

    private val intent: Intent = intent

    private val mTaskNotifyHelper: NotifyHelper<TaskAlertEntity, TaskAlertEntity> = mTaskNotifyHelper

    private var vipWelfareRewardInfo: VipWelfareRewardInfo? = null
    private var streamId: String? = null
    private var streamInfo: String? = null
    private var roleId: String? = null
    private var server: String? = null
    private var taskViewContainerAdapter: BaseTaskViewContainerAdapter? = null

    private var todoTaskId: String? = null
    private var squareId: String? = null
    private var showTask: Boolean = false
    private var hideMissionCenter: Boolean = false

    private var publisher: BaseTaskPublisher? = null
    private var immerseTaskViewModel: ImmerseTaskViewModel? = null

    private var fromDrinkSleepTask: Boolean = false
    private var subMissionEntry: String? = null

    override fun onMediaPageVisibleChange(visible: Boolean, fragment: Fragment?) {

    }

    override fun whenPageSelected(position: Int) {

        if (position == 0) return
        publisher!!.showImmerseTaskContainer(fragment.getTargetView() != null && !fragment.isPaintedEggPage() && !fragment.isCCLive() && !fragment.isLandscape && !fragment.isHomePage);
    }

    override fun reset() {

        if (publisher != null) {
            publisher!!.resetCache()
        }

        if (publisher != null) {
            publisher!!.checkWelfareTakeDownState()
        }
    }

    override fun parseTaskIntent() {

        val hideMissionCenterKey = Util.d("")
        hideMissionCenter = intent.getBooleanExtra(hideMissionCenterKey, false)

        val intentVipWelfareRewardInfo = intent.getSerializableExtra(Util.d(""))
        if (intentVipWelfareRewardInfo is VipWelfareRewardInfo) {
            vipWelfareRewardInfo = intentVipWelfareRewardInfo
        }
        streamId = intent.getStringExtra(Util.d(""))
        streamInfo = intent.getStringExtra(Util.d(""))
        roleId = intent.getStringExtra(Util.d(""))
        server = intent.getStringExtra(Util.d(""))
        todoTaskId = intent.getStringExtra(Util.d(""))
        squareId = intent.getStringExtra(Util.d(""))
        showTask = intent.getBooleanExtra(Util.d(""), false)
        hideMissionCenter = intent.getBooleanExtra(hideMissionCenterKey, false)
        fromDrinkSleepTask = intent.getBooleanExtra(Util.d(""), false)
        subMissionEntry = intent.getStringExtra(Util.d(""))
    }

    override fun setVideoParamLog(videoParamLog: VideoParamLog) {

        if (publisher != null) {
            publisher!!.setVideoParamLog(videoParamLog)
        }
    }

    override fun pageSelected(position: Int) {

        checkTaskCenter()
        checkPaintedEgg()
        if (publisher != null) {
            publisher!!.showImmerseTaskContainer(!fragment.isPaintedEggPage && !fragment.isCCLive && !fragment.isLandscape)
            publisher!!.setCurrentFeedId(fragment.getCurrentFeedId())
        }
    }

    override fun updateOrientationView(portrait: Boolean) {

        if (portrait) {
            checkTaskCenter()
        } else {
            publisher!!.showImmerseTaskContainer(false)
        }
    }

    override fun openHomePage(open: Boolean) {

        if (fragment.isFragmentVisible() && publisher != null) {
            if (open) {
                publisher!!.showImmerseTaskContainer(false)
            } else {
                publisher!!.showImmerseTaskContainer(fragment.getTargetView() != null && !fragment.isPaintedEggPage && !fragment.isCCLive && !fragment.isLandscape && !fragment.isHomePage)
            }
        }
    }

    override fun updatePageParam(pageParam: VideoStreamLogPageParam) {

        updatePageParamInner(pageParam)
    }

    override fun showTaskCenter() {

        if (fragment.isFragmentVisible() && publisher != null) {
            publisher!!.showImmerseTaskContainer(true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TaskAlertEvent) {

        if (fragment.isFragmentVisible()) {
            if (!fragment.isLandscape && squareId != null) {
                val gameInfoEntity = immerseTaskViewModel!!.gameInfoLd.value as AppInfoEntity?
                val taskAlertEntity = event.alert
                if (gameInfoEntity != null) {
                    if (taskAlertEntity.appKey == gameInfoEntity.appKey) {
                        if (taskAlertEntity.isReceived) {
                            mTaskNotifyHelper.cache(taskAlertEntity)
                            if (!TextUtils.isEmpty(taskAlertEntity.appKey)) {
                                val key = taskAlertEntity.appKey + RepoHelper.getUid()
                                val alertTasks = ImmerseVideoTaskCache.getTaskRewardReceivedPushCache().get(key) as MutableList<TaskAlertEntity>?
                                if (alertTasks != null) alertTasks.remove(taskAlertEntity)
                            }
                        } else if (taskAlertEntity.isUnlock) {
                            immerseTaskViewModel!!.mergeUnlockRewardTask(taskAlertEntity)
                            val newUnlockTask = immerseTaskViewModel!!.unlockRewardTaskData
                            if (newUnlockTask != null) mTaskNotifyHelper.cache(newUnlockTask)
                        }
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UpdateSelectCircleRoleEvent) {

        val newAppKey = event.squareId
        if (newAppKey == immerseTaskViewModel!!.observerCurVideoSquare().value) {
            fragment.refreshData()
            immerseTaskViewModel!!.queryCircleRole(event.squareId)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ActBindRoleEvent) {

        val squareList = immerseTaskViewModel!!.observerCurVideoSquare().value ?: ""
        if (event.squareIds.contains(squareList)) {
            fragment.refreshData()
            immerseTaskViewModel!!.queryCircleRole(squareList)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(paintedEggEvent: PaintedEggEvent) {

        val curVideoSquareId = immerseTaskViewModel!!.observerCurVideoSquare().value as String?
        var curSquareId = curVideoSquareId
        var isCurTaskIdChange = false
        if (!TextUtils.isEmpty(curVideoSquareId)) {
            if (!TextUtils.isEmpty(paintedEggEvent.squareId)) {
                curSquareId = paintedEggEvent.squareId
            }
            if (TextUtils.equals(curVideoSquareId, curSquareId)) {
                val curSquareEgg = ImmerseVideoTaskCache.getSquareTaskCache().get(curSquareId) as List<ITask>?
                if (curSquareEgg != null && curSquareEgg.isNotEmpty()) {
                    for (task in curSquareEgg) {
                        if (TextUtils.equals(task.taskId, paintedEggEvent.asId)) {
                            isCurTaskIdChange = true
                            break
                        }
                    }
                }

                if (isCurTaskIdChange) {
                    paintedEggEvent.squareId = curSquareId
                    insertPaintedEgg(paintedEggEvent.squareId, paintedEggEvent.asId, paintedEggEvent.nextPaintedEggTaskId)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GodLikeRefreshEvent) {

        if (event.updateVideoFlatBread) {
            try {
                val squareKey = event.paramMap[Util.d("")] as String?
                val gameId = event.paramMap[Util.d("")] as String?
                val taskId = event.paramMap[Util.d("")] as String?
                val taskList = TaskDataCenter.getTaskList(gameId)
                if (taskList != null && taskList.size > 0) {
                    for (task in taskList) {
                        if (task == null) continue
                        if (TextUtils.equals(task.actId, gameId) && TextUtils.equals(task.taskId, taskId)) {
                            immerseTaskViewModel!!.loadFlatBreadInfo(squareKey, gameId, taskId)
                        }
                    }
                }
            } catch (e: Exception) {
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: HomePageCheckoutEvent) {

        if (TextUtils.equals(event.tab, Util.d(""))) {
            val openTaskCenter = event.data[Util.d("")] as Boolean?
            if (openTaskCenter != null && openTaskCenter) {
                if (taskViewContainerAdapter is DiscoveryTaskViewContainerAdapter) {
                    // Fall back to showing the task container when the web task center was not opened
                    if (!(taskViewContainerAdapter as DiscoveryTaskViewContainerAdapter).notifyOpenWebviewTaskCenter()) {
                        (taskViewContainerAdapter as DiscoveryTaskViewContainerAdapter).setShowTask(true)
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: NeteaseVipChangeEvent?) {

        if (event != null && (event.type != 2 || !TextUtils.isEmpty(event.squareId))) {
            if (TextUtils.equals(event.squareId, squareId)) {
                val loadedWebView = fragment.getLoadedWebView()
                VideoWebViewUtil.notifyUpdateVipLevel(loadedWebView, event)
                immerseTaskViewModel!!.checkRefreshByNeteaseVipChange(squareId)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TaskFlatBreadUpgradeEvent?) {

        if (fragment.isFragmentVisible()) {
            checkAndShowFlatBreadUpgradeDialog()
        }
    }

    fun setImmerseTaskViewModel(immerseTaskViewModel: ImmerseTaskViewModel?) {
        this.immerseTaskViewModel = immerseTaskViewModel
    }

}
