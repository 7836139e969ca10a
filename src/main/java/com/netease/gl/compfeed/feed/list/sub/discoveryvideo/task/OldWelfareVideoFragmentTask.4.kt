package com.netease.gl.compfeed.feed.list.sub.discoveryvideo.task

import android.text.TextUtils
import com.netease.gl.compfeed.circle.helper.GameCircleHelper
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.discovery.springRedPacket.DialogVideoRedPacket
import com.netease.gl.compfeed.entity.VipWelfareRewardInfo
import com.netease.gl.compfeed.exoplayer.verticalList.MediaPagerFragment
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.AbsVideoStreamFragment
import com.netease.gl.compfeed.feed.util.VideoToastUtil
import com.netease.gl.compfeed.immerseVideo.ImmerseVideoTaskCache
import com.netease.gl.compfeed.immerseVideo.model.WelfareRewardApplyWrap
import com.netease.gl.compfeed.immerseVideo.task.BaseTaskPublisher
import com.netease.gl.compfeed.immerseVideo.viewmodel.ImmerseTaskViewModel
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.util.NotifyHelper
import com.netease.gl.service.sdk.dialogqueue.DialogQueuePriority
import com.netease.gl.service.sdk.dialogqueue.interfaces.IDialog
import com.netease.gl.serviceact.bean.act.draw.ActDrawInfo
import com.netease.gl.serviceim.business.system.model.TaskAlertEntity
import com.netease.xcrash.Util

class OldWelfareVideoFragmentTask @JvmOverloads constructor(private val fragment: AbsVideoStreamFragment, private val mTaskNotifyHelper: NotifyHelper<TaskAlertEntity, TaskAlertEntity>) : VideoFragmentTask() {

    //训练营头钻自动领奖的提示
    private var vipWelfareRewardInfo: VipWelfareRewardInfo? = null

    //是否是睡眠任务有关弹窗逻辑
    private var fromDrinkSleepTask = false

    private var dialogVideoRedPacketBuilder: (() -> IDialog)? = null

    private var publisher: BaseTaskPublisher? = null

    private var immerseTaskViewModel: ImmerseTaskViewModel? = null

    private var streamId: String? = null
    private var squareId: String? = null

    override fun initObserver(video: IVideo) {
        super.initObserver(video)
        putOwner(ContainerLifecycle.syncExecuteTag)
        syncExecute { initVideoTask() } //一起调主线程执行，否则toast一直叠加出不来，看着像一起出来了
        val lifecycleOwner = fragment.viewLifecycleOwner
        publisher = BaseTaskPublisher(fragment)
        fragment.getOnStreamIdUpdateLd().observe(lifecycleOwner) { squareId: String? ->
            LogUtil.d(Util.d(""), Util.d("") + squareId)
            // 任务发布者持有的 ViewModel 与当前不一致时重新注册
            if (immerseTaskViewModel != publisher!!.immerseTaskViewModel) {
                publisher!!.registerImmerseTaskViewModel(immerseTaskViewModel)
            }
            if (fragment.isFragmentVisible && publisher != null && squareId != publisher!!.squareId
            ) {
                publisher!!.resetTaskList(
                    squareId,
                    streamId,
                    fragment.isPublicScene,
                    fragment.isRecommendTab
                )
                //更新任务时刷新任务webView
                fragment.updateWebViewParams()
            }
            if (fragment.isFragmentVisible && publisher != null) {
                publisher!!.showImmerseTaskContainer(
                    !(fragment.isPaintedEggPage || fragment.isCCLive || fragment.isLandscape || fragment.isHomePage)
                )
            }
        }
        fragment.getUpdateTaskSquareId().observe(lifecycleOwner) { squareId: String? ->
            if (!TextUtils.equals(
                    fragment.taskSquareId,
                    squareId
                ) && fragment.getTargetView() is MediaPagerFragment
            ) {
                LogUtil.d(Util.d(""), Util.d("") + squareId)
                checkTaskCenter()
                (fragment.getTargetView() as MediaPagerFragment).syncPublicTaskSquareId()
            }
            if (fragment.isFragmentVisible) {
                //更新任务时刷新任务webView
                fragment.updateWebViewParams()
            }
        }
        // 切换到该页面时触发
        fragment.sceneChange().observe(lifecycleOwner) { pair: Pair<*, *> ->
            val first = pair.first as String?
            val second = pair.second as String?
            //该页面切换到该类型时，触发同步
            if (TextUtils.isEmpty(first) && fragment.getTargetView() is MediaPagerFragment) {
                LogUtil.d(Util.d(""), Util.d("") + first)
                (fragment.getTargetView() as MediaPagerFragment).syncActConfig()
            }

            //更新id和type
            val currentFeed = fragment.currentFeed
            val id = if (currentFeed != null) currentFeed.id else ""
            val type = currentFeed?.type ?: -1
            immerseTaskViewModel!!.checkSlapFaceRedPackVideoTask(
                first,
                second,
                id ?: "",
                type
            )
        }
        //本地女户粉脸领红包弹窗通知
        immerseTaskViewModel!!.dialogVideoRedPacketLiveData.observe(
            lifecycleOwner
        ) { data: Pair<*, *> ->

            //如果进入视频，同时弹出了此弹窗 应该按照优先级弹窗
            dialogVideoRedPacketBuilder = {
                DialogVideoRedPacket.instance(
                    fragment,
                    data.second as ActDrawInfo,
                    data.first as String?,
                    true
                )
            }
            Sdks.serviceDialogQueueSdk.offer(
                DialogQueuePriority.VideoStreamRedPacket,
                dialogVideoRedPacketBuilder,
                fragment
            )
        }
        //自动领取的权益/或自动领取的账号绑定权益
        immerseTaskViewModel!!.autoRoleBindRewardLiveData.observe(
            lifecycleOwner
        ) { wrap: WelfareRewardApplyWrap? ->
            vipWelfareRewardInfo = null
            val squareId = fragment.taskSquareId
            if (fragment.isFragmentVisible && squareId != null && squareId == wrap!!.squareId) {
                val act =
                    ImmerseVideoTaskCache.immerseVideoTaskCache[wrap.squareId]
                if (act == null || act.actId == null) return@observe
                val autoClamModal = act.autoClamModal ?: return@observe
                val title = wrap.title
                var tips = Util.d("")
                if (autoClamModal.dailyReward != null && !TextUtils.isEmpty(
                        autoClamModal.dailyReward!!.tips
                    )
                ) {
                    tips = autoClamModal.dailyReward!!.tips!!
                }
                val context = fragment.requireContext()
                VideoToastUtil.showToast(context, "$title$tips")
            }
        }
        //视频刷新通知
        fragment.onVideoStreamUpdate().observe(lifecycleOwner) { squareId: String? ->
            //处理任务中心弹窗
            val taskSquareId = fragment.taskSquareId
            LogUtil.d(
                Util.d(""),
                Util.d("") + hashCode() + Util.d("") + squareId + Util.d("") + taskSquareId
            )
            if (TextUtils.equals(squareId, taskSquareId)) {
                if (!fromDrinkSleepTask) {
                    //切游戏后，任务悬浮球重新出现
                    ImmerseVideoTaskCache.userCloseTaskEntryCache.remove(squareId)
                    ImmerseVideoTaskCache.userTopTaskCache.remove(squareId)
                }
                //自动领取头钻
                checkWelfareRewardBags(vipWelfareRewardInfo)
                //检测待领取的自动领取的权益
                checkTaskRewardPush(squareId!!)
                //彩蛋领奖检测
                checkPaintedEgg()
                if (fragment.isFragmentVisible) {
                    //访问视频
                    immerseTaskViewModel!!.checkVisitVideoAndDoTask(
                        squareId,
                        fragment.currentFeedId,
                        3
                    )
                }

                checkShowSleepApplyDialog(squareId)
                //桃花面或平底锅升级弹窗
                checkAndShowFlatBreadUpgradeDialog()
                checkAndShowFlatBreadFaceDialog()
                checkWidgetTodoTask()
                checkAndShowSignInDialog()

                if (fragment.getTargetView() is MediaPagerFragment) {
                    (fragment.getTargetView() as MediaPagerFragment).syncActConfig()
                }
            }
        }
        //订阅自动领取权益回调
        immerseTaskViewModel!!.resultAutoRewardApplyLiveData.observe(lifecycleOwner) { wrap: WelfareRewardApplyWrap? ->
            val taskSquareId = fragment.taskSquareId
            if (fragment.isFragmentVisible && taskSquareId != null && taskSquareId == wrap!!.squareId) {
                val act =
                    ImmerseVideoTaskCache.immerseVideoTaskCache[wrap.squareId]
                if (act == null || act.actId == null) return@observe

                //type 1自动领奖 2角色权益 3会员权益 4本地会员
                val typeStatus: Int
                typeStatus = if (wrap.hasRoleBindReward) {
                    2
                } else if (GameCircleHelper.isXyq(wrap.squareId) || wrap.hasApplyReward) {
                    1
                } else {
                    4
                }
                //会员权益升级
                if (wrap.showWelfareUpgrade) {
                    val welfareUpgradeModal = act.welfareUpgradeModal ?: return@observe
                    //自动领取
                    if (typeStatus == 1) {
                        autoApplyReward(
                            wrap,
                            object : SimpleCallback<Pair<List<RewardInfo>, List<IReward>>> {
                                override fun onSuccess(
                                    data: Pair<List<RewardInfo>, List<IReward>>?
                                ) {
                                }

                                override fun onFail(e: Exception) {
                                    showWelfareWelcomeGuide(
                                        act.actId,
                                        welfareUpgradeModal,
                                        act.bubbleIcon,
                                        wrap,
                                        1
                                    )
                                }
                            })
                    } else {
                        showWelfareWelcomeGuide(
                            act.actId,
                            welfareUpgradeModal,
                            act.bubbleIcon,
                            wrap,
                            typeStatus
                        )
                    }
                } else if (wrap.showWelfareApplyCondition) {
                    val autoClamModal = act.autoClamModal ?: return@observe
                    when (typeStatus) {
                        1 -> autoApplyReward(
                            wrap,
                            object : SimpleCallback<Pair<List<RewardInfo>, List<IReward>>> {
                                override fun onSuccess(
                                    data: Pair<List<RewardInfo>, List<IReward>>?
                                ) {
                                }

                                override fun onFail(e: Exception) {
                                    showWelfareRewardGuide(autoClamModal, wrap, 2)
                                }
                            })

                        2 -> showWelfareRewardGuide(autoClamModal, wrap, typeStatus)
                    }
                }
            }
        }
        //自动领取的奖励回调
        immerseTaskViewModel!!.autoRewardPushLd.observe(
            lifecycleOwner
        ) { taskAlertEntities: List<TaskAlertEntity>? ->
            if (fragment.isLandscape || taskAlertEntities == null || taskAlertEntities.isEmpty()) {
                return@observe
            }
            for (entity in taskAlertEntities) {
                mTaskNotifyHelper.cache(entity)
            }
            immerseTaskViewModel!!.firstAutoRewardPushLd.postValue(emptyList())
        }
        immerseTaskViewModel!!.todoTaskRewardPushLd.observe(lifecycleOwner) { taskAlertEntity: TaskAlertEntity? ->
            if (fragment.isLandscape || taskAlertEntity == null) {
                return@observe
            }
            mTaskNotifyHelper.cache(taskAlertEntity)
            immerseTaskViewModel!!.todoTaskRewardPushLd.postValue(null)
        }
    }
}
