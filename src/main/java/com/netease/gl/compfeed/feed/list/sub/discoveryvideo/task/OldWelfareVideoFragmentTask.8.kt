package com.netease.gl.compfeed.feed.list.sub.discoveryvideo.task

import android.content.res.Configuration
import android.text.TextUtils
import android.view.View
import com.google.gson.JsonArray
import com.netease.gl.compfeed.feed.list.sub.column.comic.ComicVideoStreamFragment
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.AbsVideoStreamFragment
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.FeedVideoStreamFragment
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.SpotLightVideoStreamFragment
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.VideoStreamPageFragment
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.event.ClearScreenModeEvent
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.event.HomePageEvent
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.event.TaskDataUpdateEvent
import com.netease.gl.compfeed.immerseVideo.event.TaskMilestoneRefreshEvent
import com.netease.gl.compfeed.immerseVideo.event.TaskRewardBubbleUpdateEvent
import com.netease.gl.compfeed.immerseVideo.task.BaseTaskPublisher
import com.netease.gl.compfeed.immerseVideo.task.DefaultTaskPublisher
import com.netease.gl.compfeed.immerseVideo.task.TaskDataCenter
import com.netease.gl.compfeed.immerseVideo.task.TaskViewContainer
import com.netease.gl.compfeed.immerseVideo.task.TaskViewLeftContainer
import com.netease.gl.compfeed.immerseVideo.viewmodel.ImmerseTaskViewModel
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.base.util.NotifyHelper
import com.netease.gl.serviceim.business.system.model.TaskAlertEntity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

// Handles the welfare task UI for the old video fragments: wires up task observers,
// shows or hides the task containers, and reacts to events.
class OldWelfareVideoFragmentTask(private val fragment: AbsVideoStreamFragment, private val mTaskNotifyHelper: NotifyHelper<TaskAlertEntity, TaskAlertEntity>) :
    VideoFragmentTask() {

    private var publisher: BaseTaskPublisher? = null
    var immerseTaskViewModel: ImmerseTaskViewModel? = null
        private set
    private var llTaskContainer: TaskViewContainer? = null
    private var llTaskContainerLeft: TaskViewLeftContainer? = null
    private var squareId: String? = null
    private var hideMissionCenter: Boolean = false

    override fun init() {
        EventbusUtil.register(this)
        super.init()
    }

    override fun initTaskInfo() {
        initViewObserver()
        initObserver()
    }

    override fun loadTask(isRefresh: Boolean) {
        when (fragment) {
            is VideoStreamPageFragment -> {
                immerseTaskViewModel?.loadCommonVideoTask(null, fragment.taskSquareId, false)
                immerseTaskViewModel?.loadPublicVideoTask(null, fragment.taskSquareId, false)
                immerseTaskViewModel?.loadRedPackAndMilestoneVideoTask(null, fragment.taskSquareId, false, false)
                immerseTaskViewModel?.loadNeteaseVipAct(null, false, false, fragment.taskSquareId)
            }
            is FeedVideoStreamFragment -> {
                immerseTaskViewModel?.loadCommonVideoTask(null, fragment.taskSquareId, false)
                if (!fragment.isCustomVideoStream()) {
                    immerseTaskViewModel?.loadPublicVideoTask(null, fragment.taskSquareId, false)
                }
                if (!(hideMissionCenter && fragment.isCustomVideoStream())) {
                    immerseTaskViewModel?.loadRedPackAndMilestoneVideoTask(null, fragment.taskSquareId, false, false)
                }
                if (!fragment.isCustomVideoStream()) {
                    immerseTaskViewModel?.loadNeteaseVipAct(null, false, false, fragment.taskSquareId)
                }
                if (fragment.isRecommendTab() && isRefresh) {
                    immerseTaskViewModel?.loadContinueSignIn(fragment.isPublicScene())
                }
            }
        }

        publisher?.checkWelfareTakeDownState()
    }

    override fun getTimingTaskId(): String? {
        return getTimingTask()?.taskId
    }

    override fun logTaskInfo(jsonArray: JsonArray?) {
        val taskInfo = getTaskInfo()
        val slideUpTaskInfo = getSlideUpTaskInfo()
        if (taskInfo != null) {
            jsonArray!!.add(taskInfo)
        }
        if (slideUpTaskInfo != null) {
            jsonArray!!.add(slideUpTaskInfo)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        val isShowTask = publisher?.showImmerseTaskContainerLd()?.value
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            llTaskContainer?.visibility = if (isShowTask == true) View.VISIBLE else View.GONE
            llTaskContainerLeft?.visibility = if (isShowTask == true) View.VISIBLE else View.GONE
        } else {
            llTaskContainer?.visibility = View.GONE
            llTaskContainerLeft?.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventbusUtil.unregister(this)
        mTaskNotifyHelper.release()
        try {
            publisher!!.showImmerseTaskLd().removeObservers(fragment)
            immerseTaskViewModel!!.observerCurVideoSquare().removeObservers(fragment)
            immerseTaskViewModel!!.commonVideoTaskCompleteLd.removeObservers(fragment)
            if (fragment.isRecommendTab()) {
                immerseTaskViewModel!!.showContinueSignInLd.removeObservers(fragment)
            }
            immerseTaskViewModel!!.redPackTaskCompleteLd.removeObservers(fragment)
            immerseTaskViewModel!!.slapFaceRedPacketLd.removeObservers(fragment)
            immerseTaskViewModel!!.hasDayApplyRewardLd.removeObservers(fragment)
            immerseTaskViewModel!!.firstAutoRewardPushLd.removeObservers(fragment)
            immerseTaskViewModel!!.todoTaskRewardPushLd.removeObservers(fragment)
            immerseTaskViewModel!!.hasManualApplyRewardLd.removeObservers(fragment)
            (publisher as? DefaultTaskPublisher)?.apply {
                taskCompleteLd().removeObservers(fragment)
                showProgressLd().removeObservers(fragment)
                showWelfareGuideLd().removeObservers(fragment)
                showTaskDialogLd().removeObservers(fragment)
            }
            publisher!!.showImmerseTaskContainerLd().removeObservers(fragment)
            publisher!!.showMilestoneTaskLd().removeObservers(fragment)
            publisher!!.showRedPackTaskLd().removeObservers(fragment)
            publisher!!.showVipTaskLd().removeObservers(fragment)
            publisher!!.squareChangedLd().removeObservers(fragment)
            TaskDataCenter.unregisterPublisher(publisher!!)
        } catch (e: Exception) {
        }
        if (llTaskContainerLeft != null) {
            llTaskContainerLeft?.visibility = View.GONE
        }
        if (llTaskContainer != null) {
            llTaskContainer?.visibility = View.GONE
        }
    }

    override fun hideTaskCenter() {
        if (fragment.isFragmentVisible()) {
            if (publisher != null) {
                publisher!!.showImmerseTaskContainer(false)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ClearScreenModeEvent) {
        if (fragment.isFragmentVisible()) {
            if (event.enabled) {
                llTaskContainer?.visibility = View.GONE
                llTaskContainerLeft?.visibility = View.GONE
            } else {
                val isShowTask = publisher?.showImmerseTaskContainerLd()?.value
                llTaskContainer?.visibility = if (isShowTask == true) View.VISIBLE else View.GONE
                llTaskContainerLeft?.visibility = if (isShowTask == true) View.VISIBLE else View.GONE
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: HomePageEvent) {
        if (fragment.isFragmentVisible()) {
            if (event.isOpen()) {
                llTaskContainer?.visibility = View.GONE
            } else {
                llTaskContainer?.visibility = View.VISIBLE
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TaskDataUpdateEvent?) {
        if (fragment.isFragmentVisible()) {
            if (TextUtils.equals(squareId, fragment.taskSquareId)) {
                checkAndShowFlatBreadUpgradeDialog()
                checkAndShowFlatBreadFaceDialog()
            }
        }
    }

    @Subscribe
    fun onEvent(event: TaskMilestoneRefreshEvent) {
        when (fragment) {
            is ComicVideoStreamFragment -> {
                immerseTaskViewModel?.loadRedPackAndMilestoneVideoTask(null, fragment.taskSquareId, true, false)
            }
            is SpotLightVideoStreamFragment ->{
                if (fragment.isRecommendTab()) {
                    immerseTaskViewModel?.loadRedPackAndMilestoneVideoTask(null, fragment.taskSquareId, true, false)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TaskRewardBubbleUpdateEvent?) {
        if (event != null && !TextUtils.isEmpty(event.squareId) && TextUtils.equals(event.squareId, squareId)) {
            (publisher as? DefaultTaskPublisher)?.apply {
                updateCumulativeTasksBubble(event.squareId)
            }
        }
    }
}
