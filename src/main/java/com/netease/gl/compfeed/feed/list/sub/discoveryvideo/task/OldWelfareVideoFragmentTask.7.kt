package com.netease.gl.compfeed.feed.list.sub.discoveryvideo.task

import android.text.TextUtils
import androidx.lifecycle.LiveData
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.exoplayer.videostream.VideoStreamLogPageParam
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.AbsVideoStreamFragment
import com.netease.gl.compfeed.immerseVideo.ImmerseVideoTaskCache
import com.netease.gl.compfeed.immerseVideo.task.BaseTaskPublisher
import com.netease.gl.compfeed.immerseVideo.task.BaseTaskViewContainerAdapter
import com.netease.gl.compfeed.immerseVideo.task.CTask
import com.netease.gl.compfeed.immerseVideo.task.CustomStreamTaskViewAdapter
import com.netease.gl.compfeed.immerseVideo.task.CustomTaskPublisher
import com.netease.gl.compfeed.immerseVideo.task.DefaultTaskPublisher
import com.netease.gl.compfeed.immerseVideo.task.DiscoveryTaskViewContainerAdapter
import com.netease.gl.compfeed.immerseVideo.task.SingleStreamTaskViewAdapter
import com.netease.gl.compfeed.immerseVideo.task.SingleTaskPublisher
import com.netease.gl.compfeed.immerseVideo.task.TaskViewContainer
import com.netease.gl.compfeed.immerseVideo.task.TaskViewLeftContainer
import com.netease.gl.compfeed.immerseVideo.utils.swipeRemainingAwardCount
import com.netease.gl.compfeed.immerseVideo.utils.swipeTaskPrizeCountPerRound
import com.netease.gl.compfeed.immerseVideo.viewmodel.ImmerseTaskViewModel
import com.netease.gl.service.base.util.MaxLifecycleLiveData
import com.netease.gl.service.base.util.MaxLifecycleObserver
import com.netease.gl.serviceact.bean.act.drink.ActDrinkInfo
import com.netease.gl.serviceact.bean.act.flatbread.FlatbreadInfo
import com.netease.gl.serviceact.bean.act.immerse.ActTaskInfo
import com.netease.gl.serviceact.bean.act.sleep.ActSleepInfo
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.xcrash.Util

class OldWelfareVideoFragmentTask(private val fragment: AbsVideoStreamFragment) : VideoFragmentTask() {

    // 任务列表ViewModel
    private var immerseTaskViewModel: ImmerseTaskViewModel? = null;

    // 是否显示常规任务
    private var showTask = false
    // 是否隐藏任务中心
    private var hideMissionCenter = false
    // 是否来自喝水睡觉任务
    private var fromDrinkSleepTask = false
    // 视频流Id
    private var streamId: String? = null
    // 子任务Entry
    private var subMissionEntry: String? = null

    private var taskViewContainerAdapter: BaseTaskViewContainerAdapter? = null
    private var publisher: BaseTaskPublisher? = null

    private fun <T> wrapLiveData(liveData: LiveData<T>, observer: MaxLifecycleObserver<T>) {
        val maxLifecycleLiveData = MaxLifecycleLiveData(liveData)
        // 使用fragment的视图生命周期进行观察
        maxLifecycleLiveData.observer(fragment.viewLifecycleOwner, observer)
    }


    /**
     * UI部分
     */
    override fun fragmentVisibleChange(visible: Boolean) {
        if (visible) {
            if (publisher != null) {
                publisher?.showImmerseTaskContainer(fragment.targetView != null && !fragment.isPaintedEggPage && !fragment.isCCLive && !fragment.isLandscape && !fragment.isHomePage)
                publisher?.resetTaskList(immerseTaskViewModel!!.observerCurVideoSquare().value,
                    streamId,
                    fragment.isPublicScene,
                    fragment.isRecommendTab)
                fragment.updateWebViewParams()
            }
            checkAndShowFlatBreadUpgradeDialog()
            checkAndShowFlatBreadFaceDialog()
        }
    }

    private var llTaskContainerLeft: TaskViewLeftContainer? = null

    private var llTaskContainer: TaskViewContainer? = null

    override fun checkTask() {
        checkTaskCenter()
    }

    private fun updatePageParamInner(pageParam: VideoStreamLogPageParam) {
        val fallback = Util.d("")
        // 使用publisher中的数据
        if (fromDrinkSleepTask) {
            pageParam.withTaskId(fallback)
            pageParam.withTaskText(fallback)
            pageParam.withMinCard(fallback)
            val taskList: List<CTask> = publisher?.showImmerseTaskLd()?.getValue() ?: emptyList()
            val task = taskList.firstOrNull()?.task
            var nodeId: String? = null
            val isDrink = task is ActDrinkInfo
            if (isDrink) {
                nodeId = (task as ActDrinkInfo).currentDoingNode?.nodeId
            } else if (task is ActSleepInfo) {
                nodeId = task.currentDoingNode?.nodeId
            }
            pageParam.withAsId(task?.taskId ?: fallback)

            val act = ImmerseVideoTaskCache.getImmerseVideoTaskCache().get(publisher?.squareId)
            val actId = if (act != null) act.actId else ""
            pageParam.withActId(actId ?: fallback)
            pageParam.withNodeId(nodeId ?: fallback)
            pageParam.withAdBanner(fallback)
            if (isDrink) {
                var vipLevel = fallback
                if ((task as ActDrinkInfo).vipMaterial != null) {
                    val currentLv = Sdks.serviceUserSdk.neteaseVipCache().getVipInfoWithSquareId(publisher?.squareId).currentLv
                    if (currentLv != null) {
                        vipLevel = currentLv
                    }
                }
                pageParam.withVipLevel(vipLevel)
            }
            return
        }
        val cache = ImmerseVideoTaskCache.getImmerseVideoTaskCache()
        val act = cache.get(publisher?.squareId)
        val taskList: List<CTask> = publisher?.showImmerseTaskLd()?.getValue() ?: emptyList()
        // 仅当首个任务为类型40时才取用
        val scanState = (taskList.firstOrNull()?.task as? ActTaskInfo)?.takeIf { it.taskType == 40 }
        val sweepState = taskList.firstOrNull { it.task is ActTaskInfo && (it.task as? ActTaskInfo)?.taskType == 42 }?.task as? ActTaskInfo

        var topLabel = ""
        if (scanState == null && sweepState == null) {
            topLabel = if (act?.iconTipsOfTasksIncomplete != null && !TextUtils.isEmpty(act.iconTipsOfTasksIncomplete)) act.iconTipsOfTasksIncomplete else Util.d("")
        } else {
            topLabel = if (act?.iconTipsOfTasksIncomplete != null && !TextUtils.isEmpty(act.iconTipsOfTasksIncomplete)) act.iconTipsOfTasksIncomplete else Util.d("")
        }


        var miniCard = Util.d("")
        val showDrinkSleepCard = sweepState != null
        if (showDrinkSleepCard && sweepState?.taskCompletedValues == 0) {
            miniCard = cache.get(publisher?.squareId)?.scrollingVideoTask?.entranceDefaultText ?: miniCard
        } else if (sweepState.swipeRemainingAwardCount() == 0) {
            val affix = Util.d("")
            miniCard = (affix + sweepState?.completedUnitProgressText + Util.d("") + sweepState.swipeTaskPrizeCountPerRound() + affix).trimIndent()
        } else if (sweepState != null) {
            miniCard = Util.d("") + sweepState.swipeRemainingAwardCount() + ""
        }

        // 判断任务列表中的烧饼任务是否属于缓存中的烧饼活动
        val flatbreadTask = taskList.firstOrNull { it.task is FlatbreadInfo }?.task
        val flatbreadActId = flatbreadTask?.actId
        val cachedFlatbreadActId = ImmerseVideoTaskCache.getImmerseVideoTaskCache().get(Util.d(""))?.actId
        if (flatbreadActId == null) {
            pageParam.isFlatbread(Util.d(""))
        } else if (flatbreadActId == cachedFlatbreadActId) {
            pageParam.isFlatbread(Util.d(""))
        } else {
            pageParam.isFlatbread(Util.d(""))
        }

        // 存在首位任务或烧饼任务时，取第二个任务
        val nodeTask = if (scanState == null && flatbreadTask == null) taskList.firstOrNull()?.task else taskList.getOrNull(1)?.task
        val isDrink = nodeTask is ActDrinkInfo
        var nodeId: String? = null
        if (isDrink) {
            nodeId = (nodeTask as ActDrinkInfo).currentDoingNode?.nodeId
        } else if (nodeTask is ActSleepInfo) {
            nodeId = nodeTask.currentDoingNode?.nodeId
        }

        pageParam.withTaskId(scanState?.taskId ?: fallback)

        pageParam.withTaskText(topLabel)

        pageParam.withMinCard(if (sweepState != null) miniCard else fallback)

        val actId = if (act != null) act.actId else ""
        pageParam.withAsId(nodeTask?.taskId ?: fallback)
        pageParam.withActId(actId ?: fallback)
        pageParam.withNodeId(nodeId ?: fallback)
        pageParam.withAdBanner(fallback)

        if (isDrink && (nodeTask as ActDrinkInfo).vipMaterial != null) {
            val vipLevel = Sdks.serviceUserSdk.neteaseVipCache().getVipInfoWithSquareId(publisher?.squareId).currentLv
            pageParam.withVipLevel(vipLevel ?: fallback)
        }

        val taskSquareId = fragment.getTaskSquareId()
        val square: AppConfigEntity? = Sdks.serviceFeedSdk.squareCache().getSquare(taskSquareId)
        if (square != null) {
            pageParam.withTaskSquareId(taskSquareId)
            pageParam.withTaskCommunityName(square.name)
        } else {
            pageParam.withTaskSquareId(fallback)
            pageParam.withTaskCommunityName(fallback)
        }
    }

    override fun findTaskView() {
        if (hideMissionCenter) {
            publisher = fragment.getSharedViewModel(CustomTaskPublisher::class.java)
            publisher!!.setSubMissionEntry(subMissionEntry)
            taskViewContainerAdapter = CustomStreamTaskViewAdapter(fragment, publisher!!)
            showVipEntrance()
        } else if (fromDrinkSleepTask) {
            publisher = fragment.getSharedViewModel(SingleTaskPublisher::class.java)
            taskViewContainerAdapter = SingleStreamTaskViewAdapter(fragment,
                publisher!!)
        } else {
            publisher = fragment.getSharedViewModel(DefaultTaskPublisher::class.java)
            publisher!!.setSubMissionEntry(subMissionEntry)
            taskViewContainerAdapter = DiscoveryTaskViewContainerAdapter(fragment,
                publisher as DefaultTaskPublisher)
            (taskViewContainerAdapter as DiscoveryTaskViewContainerAdapter).showTask = showTask
            showVipEntrance()
        }

        val view = fragment.view
        if (view != null) {
            // 右侧任务容器
            llTaskContainer = view.findViewById(R.id.ll_task_container)
            llTaskContainer?.setAdapter(taskViewContainerAdapter!!)
            llTaskContainer?.updateMaxWidth(236)
            // 左侧任务容器
            llTaskContainerLeft = view.findViewById(R.id.ll_task_container_left)
            llTaskContainerLeft?.bindLifeCycle(fragment, true)
        }
    }

}
