package com.netease.gl.compfeed.feed.list.sub.discoveryvideo.task

import android.content.Context
import android.text.TextUtils
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.entity.VipWelfareRewardInfo
import com.netease.gl.compfeed.exoplayer.verticalList.VideoStreamViewModel
import com.netease.gl.compfeed.feed.list.bean.PaintedEggData
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.AbsVideoStreamFragment
import com.netease.gl.compfeed.feed.util.VideoToastUtil
import com.netease.gl.compfeed.immerseVideo.DialogTaskSleepApply
import com.netease.gl.compfeed.immerseVideo.ImmerseVideoTaskCache
import com.netease.gl.compfeed.immerseVideo.dialog.DialogTaskContinueSignInV2
import com.netease.gl.compfeed.immerseVideo.task.BaseTaskPublisher
import com.netease.gl.compfeed.immerseVideo.task.TaskDataCenter
import com.netease.gl.compfeed.immerseVideo.viewmodel.ImmerseTaskViewModel
import com.netease.gl.glbase.util.ListUtils
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.sdk.dialogqueue.DialogQueuePriority
import com.netease.gl.service.sdk.dialogqueue.interfaces.IDialog
import com.netease.gl.serviceact.bean.act.immerse.ActTaskInfo
import com.netease.gl.serviceact.bean.act.immerse.ITask
import com.netease.gl.serviceact.bean.act.immerse.ImmerseVideoAct
import com.netease.gl.serviceact.bean.act.immerse.TaskState
import com.netease.gl.serviceact.bean.act.signin.ActSignInInfo
import com.netease.gl.serviceact.bean.act.sleep.ActSleepInfo
import com.netease.gl.serviceact.bean.act.sleep.SleepPrizeInfo
import com.netease.gl.serviceact.proto.act.sleep.ApplySleepTaskPrizeProto
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.xcrash.Util

/**
 * 短视频页旧版福利任务
 */
class OldWelfareVideoFragmentTask(private val fragment: AbsVideoStreamFragment) :
    VideoFragmentTask() {

    private var server: String? = null
    private var roleId: String? = null
    private var fromWelfare: Boolean = false
    private var todoTaskId: String? = null
    private var squareId: String? = null
    private var immerseTaskViewModel: ImmerseTaskViewModel? = null
    private var dialogSleepApplyBuilder: (() -> IDialog)? = null
    private var widgetTaskDialogBuilder: (() -> IDialog)? = null

    private var publisher: BaseTaskPublisher? = null

    /**
     * 检查游戏礼包领取
     */
    private fun checkWelfareRewardBags(data: VipWelfareRewardInfo) {
        if (!RepoHelper.isLogined()) {
            return
        }

        val taskSquareId = fragment.taskSquareId ?: return

        immerseTaskViewModel!!.checkVipWelfareReward(taskSquareId, fromWelfare, roleId, server, data)
    }

    /**
     * 彩蛋的插入检测
     */
    private fun checkPaintedEgg() {
        val position = fragment.viewPager.currentItem
        if (position < 0 || position >= fragment.adapter.count) {
            return
        }

        val feedList = fragment.adapter.data
        val feed = feedList[position]
        if (feed is PaintedEggData) {
            if (feed.getAsId() != null) {
                ImmerseVideoTaskCache.getPaintedEggAsIdHaveInserted().add(feed.getAsId())
                return
            }
        }

        if (feed !is FeedEntity) {
            return
        }

        val videoSquareId = feed.getSquareId()
        if (TextUtils.isEmpty(videoSquareId)) {
            return
        }

        val act = immerseTaskViewModel!!.getCurrentActCommonInfoResult(videoSquareId) ?: return
        if (act.getTaskList() == null) {
            return
        }

        val taskList: ArrayList<ActTaskInfo?> = ArrayList(act.getTaskList())
        for (index in taskList.size - 1 downTo 0) {
            val taskInfo: ActTaskInfo = taskList[index] ?: continue
            val asId = taskInfo.taskId
            if (taskInfo.isPaintedEggTask() && taskInfo.completed && !taskInfo.alreadyGot &&
                    !ImmerseVideoTaskCache.getPaintedEggAsIdHaveInserted().has(asId) && !hasPaintedEggInList(asId)) {
                insertPaintedEgg(videoSquareId, asId, act.nextPaintedEggTaskId)
            }
        }
    }

    /**
     * 检查睡眠任务奖励领取
     */
    private fun checkShowSleepApplyDialog(squareId: String) {
        val tasks = ImmerseVideoTaskCache.getSquareTaskCache()[squareId] ?: return

        var task: ActSleepInfo? = null
        for (t in tasks) {
            if (t.isSleepTask()) {
                if (t is ActSleepInfo && t.getTaskState() == TaskState.RewardAvailable) {
                    task = t
                    break
                }
            }
        }

        if (task == null) {
            return
        }

        val act = ImmerseVideoTaskCache.getImmerseVideoTaskCache()[squareId] ?: return

        val actId = act.getActId() ?: return

        val roleInfo: RoleEntity = ImmerseVideoTaskCache.getActInfoCache()[actId]?.actRoleInfo ?: return

        immerseTaskViewModel!!.applySleepReward(act.getActId(), task.getTaskId(), task.getWinNodes()) { ret: ApplySleepTaskPrizeProto? ->
            if (ret == null || !ret.getResult().isSuccess) {
                return@applySleepReward
            }

            val prizeInfoList = ret.getPrizeInfoList()!!
            if (prizeInfoList.isEmpty()) {
                return@applySleepReward
            }

            val prizeList = ArrayList<SleepPrizeInfo>()
            task!!.applySuccess()
            for (prizeInfo in ret.getPrizeInfoList()!!) {
                prizeList.add(prizeInfo)
            }

            dialogSleepApplyBuilder = {
                DialogTaskSleepApply(fragment, immerseTaskViewModel, task, prizeList, squareId, act.getActId(), roleInfo.roleId)
            }

            Sdks.serviceDialogQueueSdk
                .offer(DialogQueuePriority.VideoStreamSleepApply, dialogSleepApplyBuilder, fragment)
        }
    }

    /**
     * 检查待处理任务
     */
    private fun checkWidgetTodoTask() {
        if (TextUtils.isEmpty(todoTaskId)) {
            return
        }

        val squareId = fragment.taskSquareId ?: return

        val act = ImmerseVideoTaskCache.getImmerseVideoTaskCache()[squareId] ?: return

        val task = ListUtils.find(TaskDataCenter.getTaskList(act.actId), object : ListUtils.Queryable<ITask> {
            override fun hit(o: ITask?): Boolean {
                return TextUtils.equals(o!!.taskId, todoTaskId)
            }
        })

        if (task is ActSignInInfo) {
            widgetTaskDialogBuilder = {
                DialogTaskContinueSignInV2(fragment, immerseTaskViewModel, squareId, task, null)
            }

            Sdks.serviceDialogQueueSdk
                .offer(DialogQueuePriority.VideoStreamContinueSignInV2, widgetTaskDialogBuilder, fragment)
            return
        }

        if (task is ActTaskInfo) {
            immerseTaskViewModel!!.doTaskAndApplyPrize(squareId, task.actId, task.taskId, task.taskType()) { ret, msg ->
                if (ret != null && ret.result.isSuccess) {
                    showWelfareRewardGuide(act.getAutoClamModal(), null, 1)
                } else {
                    val message = if (ret != null) ret.result.message else msg
                    val context: Context = fragment.requireContext()
                    VideoToastUtil.showToast(context, message)
                }
            }
        }
    }

    /**
     * 检查任务中心
     */
    private fun checkTaskCenter() {
        val tag = Util.d("")
        LogUtil.d(tag, Util.d(""))

        // clear mode
        val videoStreamViewModel = fragment.getSharedViewModel(VideoStreamViewModel::class.java)
        if (videoStreamViewModel != null && videoStreamViewModel.isClearScreenMode) {
            publisher?.showImmerseTaskContainer(false)
            return
        }

        val taskSquareId: String = fragment.getTaskSquareId()
        val background = fragment.isCCLive() || fragment.instanceOfLiveStreamFragment()
        if (!TextUtils.isEmpty(taskSquareId) && !background) {
            LogUtil.d(tag, Util.d(""))
            LogUtil.d(tag, Util.d("") + taskSquareId)
            // 加载任务信息
            immerseTaskViewModel!!.updateCurVideoSquare(taskSquareId)
            immerseTaskViewModel!!.loadGameInfo(taskSquareId)
        } else {
            // 如果是在首页，直播详情页，就不能显示任务中心
            LogUtil.d(tag, Util.d(""))
            if (fragment.isFragmentVisible()) {
                publisher?.showImmerseTaskContainer(!fragment.isPaintedEggPage && !background && !fragment.isLandscape && !fragment.isHomePage)
            }
        }
    }

    /**
     * 检查任务奖励推送
     */
    private fun checkTaskRewardPush(squareId: String) {
        if (RepoHelper.isLogined()) {
            immerseTaskViewModel!!.checkTaskRewardPush(squareId)
        }
    }

    private fun getCurrentFlatbreadAct(): ImmerseVideoAct? {
        val taskSquareId = fragment.getTaskSquareId()

        return ImmerseVideoTaskCache.getImmerseVideoTaskCache()[taskSquareId]
    }

}
