package com.netease.gl.compfeed.feed.list.sub.discoveryvideo.task

import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.entity.VipWelfareRewardInfo
import com.netease.gl.compfeed.feed.list.dialog.VideoStreamPounceFaceUpgradeDialog
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.AbsVideoStreamFragment
import com.netease.gl.compfeed.immerseVideo.ImmerseVideoTaskCache
import com.netease.gl.compfeed.immerseVideo.dialog.DialogTaskContinueSignInV2
import com.netease.gl.compfeed.immerseVideo.helper.TaskFlatBreadUpgradeHelper
import com.netease.gl.compfeed.immerseVideo.model.WelfareRewardApplyWrap
import com.netease.gl.compfeed.immerseVideo.task.BaseTaskPublisher
import com.netease.gl.compfeed.immerseVideo.task.BaseTaskViewContainerAdapter
import com.netease.gl.compfeed.immerseVideo.task.TaskDataCenter
import com.netease.gl.compfeed.immerseVideo.task.TaskViewContainer
import com.netease.gl.compfeed.immerseVideo.task.TaskViewLeftContainer
import com.netease.gl.compfeed.immerseVideo.viewmodel.ImmerseTaskViewModel
import com.netease.gl.coreim.chat.common.interfaces.SimpleCallback
import com.netease.gl.glbase.util.ListUtils
import com.netease.gl.glbase.util.TimeUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.glbase.util.string.StringUtil
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.NotifyHelper
import com.netease.gl.service.sdk.dialogqueue.DialogQueuePriority
import com.netease.gl.service.sdk.dialogqueue.interfaces.IDialog
import com.netease.gl.serviceact.bean.act.flatbread.FlatbreadInfo
import com.netease.gl.serviceact.bean.act.immerse.IReward
import com.netease.gl.serviceact.bean.act.signin.ActSignInInfo
import com.netease.gl.servicegamecenter.bean.RewardInfo
import com.netease.gl.serviceim.business.system.model.TaskAlertEntity
import com.netease.xcrash.Util
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import android.content.Context
import com.netease.gl.compfeed.exoplayer.verticalList.VideoStreamViewModel
import com.netease.gl.compfeed.feed.list.bean.PaintedEggData
import com.netease.gl.compfeed.feed.util.VideoToastUtil
import com.netease.gl.compfeed.immerseVideo.DialogTaskSleepApply
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.serviceact.bean.act.immerse.ActTaskInfo
import com.netease.gl.serviceact.bean.act.immerse.ITask
import com.netease.gl.serviceact.bean.act.immerse.ImmerseVideoAct
import com.netease.gl.serviceact.bean.act.immerse.TaskState
import com.netease.gl.serviceact.bean.act.sleep.ActSleepInfo
import com.netease.gl.serviceact.bean.act.sleep.SleepPrizeInfo
import com.netease.gl.serviceact.proto.act.sleep.ApplySleepTaskPrizeProto
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.serviceim.business.game.model.RoleEntity
import androidx.lifecycle.Observer
import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.compfeed.immerseVideo.dialog.DialogTaskContinueSignIn
import com.netease.gl.compfeed.immerseVideo.task.CTask
import com.netease.gl.compfeed.immerseVideo.task.DefaultTaskPublisher
import com.netease.gl.compfeed.immerseVideo.utils.swipeRemainingAwardCount
import com.netease.gl.compfeed.immerseVideo.utils.swipeTaskPrizeCountPerRound
import com.netease.gl.serviceact.bean.act.immerse.ScrollingVideoTask
import com.netease.gl.serviceact.bean.act.signin.TaskContinueSignInInfo
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.compfeed.circle.helper.GameCircleHelper
import com.netease.gl.compfeed.discovery.springRedPacket.DialogVideoRedPacket
import com.netease.gl.compfeed.exoplayer.verticalList.MediaPagerFragment
import com.netease.gl.serviceact.bean.act.draw.ActDrawInfo
import android.view.View
import com.netease.gl.compfeed.discovery.springRedPacket.helper.RedPackVideoActCache
import com.netease.gl.compfeed.immerseVideo.task.DiscoveryTaskViewContainerAdapter
import com.netease.gl.service.base.util.LiveDataZipOperate
import com.netease.gl.servicefeed.feed.bean.ReversalAbtestInfo
import com.netease.gl.compfeed.discovery.vip.NeteaseVipVideoConfig
import com.netease.gl.compfeed.feed.list.dialog.VideoStreamPounceFaceCashDialog
import com.netease.gl.compfeed.feed.list.dialog.VideoStreamPounceFaceCurrencyDialog
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.serviceact.bean.act.immerse.AutoClamModal
import com.netease.gl.serviceact.bean.act.immerse.FlatBread
import com.netease.gl.serviceact.bean.act.immerse.WelfareUpgradeModal
import java.util.Calendar
import androidx.lifecycle.LiveData
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.exoplayer.videostream.VideoStreamLogPageParam
import com.netease.gl.compfeed.immerseVideo.task.CustomStreamTaskViewAdapter
import com.netease.gl.compfeed.immerseVideo.task.CustomTaskPublisher
import com.netease.gl.compfeed.immerseVideo.task.SingleStreamTaskViewAdapter
import com.netease.gl.compfeed.immerseVideo.task.SingleTaskPublisher
import com.netease.gl.service.base.util.MaxLifecycleLiveData
import com.netease.gl.service.base.util.MaxLifecycleObserver
import com.netease.gl.serviceact.bean.act.drink.ActDrinkInfo
import com.netease.gl.serviceconfig.config.AppConfigEntity
import android.content.res.Configuration
import com.google.gson.JsonArray
import com.netease.gl.compfeed.feed.list.sub.column.comic.ComicVideoStreamFragment
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.FeedVideoStreamFragment
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.SpotLightVideoStreamFragment
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.VideoStreamPageFragment
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.event.ClearScreenModeEvent
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.event.HomePageEvent
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.event.TaskDataUpdateEvent
import com.netease.gl.compfeed.immerseVideo.event.TaskMilestoneRefreshEvent
import com.netease.gl.compfeed.immerseVideo.event.TaskRewardBubbleUpdateEvent
import com.netease.gl.glbase.util.EventbusUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import androidx.fragment.app.Fragment
import com.netease.gl.compfeed.immerseVideo.model.TaskAlertEvent
import com.netease.gl.compfeed.immerseVideo.model.TaskFlatBreadUpgradeEvent
import com.netease.gl.compfeed.immerseVideo.model.UpdateSelectCircleRoleEvent
import com.netease.gl.compfeed.immerseVideo.webview.VideoWebViewUtil
import com.netease.gl.compfeed.utils.VideoParamLog
import com.netease.gl.service.base.event.ActBindRoleEvent
import com.netease.gl.service.base.event.GodLikeRefreshEvent
import com.netease.gl.service.base.event.tab.HomePageCheckoutEvent
import com.netease.gl.serviceact.event.PaintedEggEvent
import com.netease.gl.serviceconfig.game.AppInfoEntity
import com.netease.gl.serviceuser.event.NeteaseVipChangeEvent

/**
 * 短视频页旧版福利任务
 */
/**
 * Welfare video task: handles task events, the task container
 * and page changes for the discovery video stream.
 */
class OldWelfareVideoFragmentTask(private val fragment: AbsVideoStreamFragment, private val intent: Intent) : VideoFragmentTask() {

    /**
     * Set by initObserver from fragment.getViewModel, or injected through setImmerseTaskViewModel.
     * Almost every check dereferences it with !!, so those checks only work once initObserver has
     * run.
     */
    private var immerseTaskViewModel: ImmerseTaskViewModel? = null

    /**
     * Chosen in findTaskView to match the publisher. Its task list comes from the zipped LiveData
     * in initViewObserver, and only the DiscoveryTaskViewContainerAdapter variant has its showTask
     * flag switched by events.
     */
    private var taskViewContainerAdapter: BaseTaskViewContainerAdapter? = null

    /**
     * Read from the intent. When true, findTaskView takes the CustomTaskPublisher path, and this
     * flag wins over fromDrinkSleepTask. When it is true together with fromDrinkSleepTask, both
     * log JSON getters return null. For custom streams it also suppresses the red-pack and
     * milestone load in loadTask.
     */
    private var hideMissionCenter = false

    /**
     * Intent flag. findTaskView copies it onto DiscoveryTaskViewContainerAdapter.showTask, and
     * only on the default publisher path.
     */
    private var showTask = false

    /**
     * Right-hand task container and left-hand entrance container. Both are looked up in the
     * fragment view by findTaskView and stay null when that view or the id is absent. Every use is
     * null-safe.
     */
    private var llTaskContainer: TaskViewContainer? = null

    private var llTaskContainerLeft: TaskViewLeftContainer? = null

    private var fromWelfare = false

    /**
     * Intent flag that selects SingleTaskPublisher in findTaskView. It also keeps the user's
     * closed and top-task cache entries when the square changes, and it switches
     * updatePageParamInner to its single-task branch.
     */
    private var fromDrinkSleepTask = false

    /**
     * Widget task id from the intent. When it is set, checkWidgetTodoTask acts on that task, and
     * checkAndShowSignInDialog does nothing because it requires this id to be empty.
     */
    private var todoTaskId: String? = null

    /**
     * Square id passed in the intent. It is compared with event squares in the TaskDataUpdate,
     * bubble, VIP and alert handlers. Several methods declare a local squareId that shadows this
     * field.
     */
    private var squareId: String? = null

    /**
     * server and roleId are only forwarded to checkVipWelfareReward, together with fromWelfare and
     * vipWelfareRewardInfo.
     */
    private var server: String? = null

    private var roleId: String? = null

    /**
     * Passed to publisher.resetTaskList whenever the task list is rebuilt for a square.
     */
    private var streamId: String? = null

    private var streamInfo: String? = null

    /**
     * Copied onto the publisher on the custom and default paths in findTaskView. The single-task
     * path does not receive it.
     */
    private var subMissionEntry: String? = null

    private val mTaskNotifyHelper: NotifyHelper<TaskAlertEntity, TaskAlertEntity> = VideoNotifyHelper()

    /**
     * Each dialog builder field holds the most recent factory handed to the dialog queue. The
     * queue receives the lambda itself, so a dialog object exists only when the queue invokes the
     * factory.
     */
    private var widgetTaskDialogBuilder: (() -> IDialog)? = null

    /** Reward results that arrived while their dialog kind could not show; kept as the latest of each kind. */
    private var dayRewardWrap: WelfareRewardApplyWrap? = null
    private var todoTaskAlertEntity: TaskAlertEntity? = null
    private var manualWelfareRewardApplyWrap: WelfareRewardApplyWrap? = null

    /**
     * Factory for the sleep-reward dialog. It is assigned only after applySleepReward succeeds
     * with a non-empty prize list, so the dialog is always built with the applied prizes.
     */
    private var dialogSleepApplyBuilder: (() -> IDialog)? = null

    private var dialogTaskContinueSignInBuilder: (() -> IDialog)? = null

    private var autoShowSignInDialogBuilder: (() -> IDialog)? = null

    private var dialogVideoRedPacketBuilder: (() -> IDialog)? = null

    private var flatBreadUpdateDialogBuilder: (() -> IDialog)? = null

    private var flatBreadFaceDialogBuilder: (() -> IDialog)? = null

    /**
     * The task publisher, taken from the fragment's shared ViewModels in findTaskView. The square
     * observer in initObserver reassigns it to the DefaultTaskPublisher shared ViewModel on each
     * emission. Many methods dereference it with !!, so those methods must not run before
     * findTaskView.
     */
    private var publisher: BaseTaskPublisher? = null

    /**
     * Filled in parseTaskIntent only when the serializable extra is a VipWelfareRewardInfo. It is
     * passed to checkWelfareRewardBags on each matching square emission.
     */
    private var vipWelfareRewardInfo: VipWelfareRewardInfo? = null

    /**
     * Delegates directly to the ViewModel, so immerseTaskViewModel must already be set when this
     * is called.
     */
    private fun autoApplyReward(welfareRewardApplyWrap: WelfareRewardApplyWrap?, callback: SimpleCallback<Pair<List<RewardInfo>, List<IReward>>?>) {
        immerseTaskViewModel!!.autoApplyReward(welfareRewardApplyWrap, callback)
    }

    /**
     * Works on the act cached for the fragment's task square. For each FlatbreadInfo task that has
     * both a primary and a secondary currency DTO, it requests fresh flatbread info and reads any
     * upgrade info that TaskFlatBreadUpgradeHelper holds for that task. The upgrade dialog is
     * queued only when that info's currencyId equals the secondary currency id. Callers include
     * the square observer, fragmentVisibleChange, TaskDataUpdateEvent and
     * TaskFlatBreadUpgradeEvent.
     */
    private fun checkAndShowFlatBreadUpgradeDialog() {
        val act = getCurrentFlatbreadAct() ?: return
        val squareId = act.squareId
        val taskList = TaskDataCenter.getTaskList(act.actId) ?: return
        if (taskList.size > 0) {
            for (task in taskList) {
                if (task is FlatbreadInfo) {
                    val f = task
                    if (f.secActFlatBreadCurrencyDTO != null && f.priActFlatBreadCurrencyDTO != null) {
                        immerseTaskViewModel!!.loadFlatBreadInfo(squareId, act.actId, f.taskId)
                        val flatBreadUpgradeInfo = TaskFlatBreadUpgradeHelper.getFlatBreadUpgradeInfo(f.taskId)
                        // Requiring the ids to match keeps an upgrade record from being shown with
                        // the icon and unit of a different currency.
                        if (flatBreadUpgradeInfo != null && TextUtils.equals(f.secActFlatBreadCurrencyDTO!!.id, flatBreadUpgradeInfo.currencyId)) {
                            flatBreadUpgradeInfo.iconUrl = f.secActFlatBreadCurrencyDTO!!.icon
                            // gainString is the amount followed by the secondary unit. For
                            // example, amount 5 with unit "g" gives "5g". currencyString instead
                            // combines exchangePriAmount with the primary unit.
                            flatBreadUpgradeInfo.gainString = flatBreadUpgradeInfo.amount.toString() + f.secActFlatBreadCurrencyDTO!!.unit
                            flatBreadUpgradeInfo.currencyString = Util.d("") + flatBreadUpgradeInfo.exchangePriAmount.toString() + f.priActFlatBreadCurrencyDTO!!.unit
                            // The lambda captures the filled-in flatBreadUpgradeInfo, so the
                            // dialog the queue builds later uses these display values. When
                            // several tasks qualify, each offer gets its own lambda, and the field
                            // keeps only the last one.
                            flatBreadUpdateDialogBuilder = { VideoStreamPounceFaceUpgradeDialog(fragment, flatBreadUpgradeInfo) }
                            Sdks.serviceDialogQueueSdk.offer(DialogQueuePriority.VideoStreamFlatBreadUpgrade, flatBreadUpdateDialogBuilder, fragment)
                        }
                    }
                }
            }
        }
    }

    /**
     * Looks for primary-currency gifts that are marked gifted and whose task id matches the asId
     * of a FlatBread in the act's flatBreadList. For each match it asks the A/B config whether the
     * popup is hidden. It returns early when the act or the context is missing, and the loops do
     * nothing when the task list or flatBreadList is absent or empty.
     */
    private fun checkAndShowFlatBreadFaceDialog() {
        val act = getCurrentFlatbreadAct() ?: return
        val squareId = act.squareId
        val taskList = TaskDataCenter.getTaskList(act.actId)
        // The context is captured before the async A/B lookup, and the method stops here when the
        // fragment has none.
        val context = fragment.getContext() ?: return
        if (act.flatBreadList != null && taskList != null && !taskList.isEmpty()) {
            for (task in taskList) {
                if (task is FlatbreadInfo) {
                    val info = task
                    if (info.priActFlatBreadCurrencyDTO != null && info.priCurrencyGift != null) {
                        val currencyGift = info.priCurrencyGift
                        // offerFlatBreadFaceDialog clears this flag when its dialog is built, so
                        // the same gift is not offered again after that. The toast path leaves the
                        // flag alone but still sends confirmFlatbreadGift.
                        if (currencyGift!!.gifted) {
                            for (flatBread in act.flatBreadList!!) {
                                if (TextUtils.equals(flatBread.asId, info.id)) {
                                    val m = Sdks
                                        .serviceConfigSdk
                                        .abtestV2()
                                        .isDabingPopupHidden(false)
                                        .compose(Rx2Schedulers.observableIoToMain())
                                    // When the popup is hidden only a toast is shown, otherwise the face dialog is queued
                                    val disposable: Disposable = m.subscribe(Consumer {
                                        if (it) {
                                            toastFlatBreadFaceDialog(context, info, flatBread, squareId)
                                        } else {
                                            offerFlatBreadFaceDialog(context, info, flatBread, squareId)
                                        }
                                    }, Consumer {
                                        // If the A/B lookup fails, the dialog path is used, so an
                                        // error never drops the gift notice.
                                        offerFlatBreadFaceDialog(context, info, flatBread, squareId)
                                    })
                                    // The subscription is registered with the fragment's
                                    // disposables, so its lifetime is tied to the fragment.
                                    fragment.addDispose(disposable)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the continue-sign-in dialog at most once a day while today's sign-in is still open.
     */
    @SuppressLint("CheckResult")
    private fun checkAndShowSignInDialog() {
        if (TextUtils.isEmpty(todoTaskId) && !TextUtils.isEmpty(squareId) && !fragment.isPublicScene()) {
            val cache = ImmerseVideoTaskCache.immerseVideoTaskCache.get(squareId)
            if (cache != null) {
                val taskList = TaskDataCenter.getTaskList(cache.actId)
                val signInTask = ListUtils.find(taskList) { it is ActSignInInfo }
                if (signInTask is ActSignInInfo) {
                    if (!signInTask.signInToday) {
                        // The setting key is formatted from the square id, so the once-a-day limit
                        // is kept separately for each square. The stored value is the time in
                        // milliseconds when the dialog was last offered.
                        val key = String.format(Util.d(""), squareId)
                        val uInfoRepo = RepoHelper.getUInfoRepo()
                        if (uInfoRepo != null) {
                            uInfoRepo.getSettingOrEmptyRx(key).subscribe(Consumer {
                                // stringToLong falls back to 0 for a missing or unparsable value,
                                // and time 0 never falls on today. The first check therefore
                                // offers the dialog. For example, a timestamp from yesterday is
                                // not the same day, so the dialog is offered and the setting is
                                // overwritten with now.
                                if (!TimeUtil.isSameDay(StringUtil.stringToLong(it, 0), System.currentTimeMillis())) {
                                    autoShowSignInDialogBuilder = {
                                        DialogTaskContinueSignInV2(
                                            fragment,
                                            immerseTaskViewModel,
                                            squareId,
                                            signInTask as ActSignInInfo,
                                            null
                                        )
                                    }
                                    // The timestamp is written before the offer, so the day counts
                                    // as used even if the queue never shows the dialog.
                                    uInfoRepo.updateSetting(key, System.currentTimeMillis().toString())
                                    Sdks.serviceDialogQueueSdk
                                        .offer(
                                            DialogQueuePriority.VideoStreamContinueSignInV2,
                                            autoShowSignInDialogBuilder,
                                            fragment
                                        )
                                }
                            })
                        }
                    }
                }
            }
        }
    }

    /**
     * 检查游戏礼包领取
     */
    private fun checkWelfareRewardBags(data: VipWelfareRewardInfo?) {
        // Needs a logged-in user and a non-null task square. Otherwise no VIP welfare check is
        // sent.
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
        // The adapter index is checked first, so an empty list or an out-of-range pager position
        // does nothing.
        val position = fragment.viewPager.currentItem
        if (position < 0 || position >= fragment.adapter.count) {
            return
        }

        val feedList = fragment.adapter.data
        val feed = feedList[position]
        // When the current item is already an egg, its asId is recorded as inserted and the method
        // returns, so eggs are never added behind an egg. This is the only place in this class
        // that records an asId in paintedEggAsIdHaveInserted.
        if (feed is PaintedEggData) {
            feed.asId?.let { asId ->
                ImmerseVideoTaskCache.paintedEggAsIdHaveInserted.add(asId)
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
        if (act.taskList == null) {
            return
        }

        // Walks a copy of the act's task list from the last entry to the first. Each egg is
        // inserted at currentItem + 1, so eggs end up in task-list order. For example, with tasks
        // A then B both eligible, B goes in first at p+1, then A goes in at p+1 and pushes B to
        // p+2, giving A, B.
        val taskList: ArrayList<ActTaskInfo?> = ArrayList(act.taskList)
        for (index in taskList.size - 1 downTo 0) {
            val taskInfo: ActTaskInfo = taskList[index] ?: continue
            val asId = taskInfo.taskId
            // An egg is eligible when it is a painted-egg task that is completed, its reward is
            // not yet taken, it was not inserted before, and no egg with that asId is already in
            // the adapter.
            if (taskInfo.isPaintedEggTask() && taskInfo.completed && !taskInfo.alreadyGot &&
                    !ImmerseVideoTaskCache.paintedEggAsIdHaveInserted.has(asId) && !hasPaintedEggInList(asId)) {
                insertPaintedEgg(videoSquareId, asId, act.nextPaintedEggTaskId)
            }
        }
    }

    /**
     * 检查睡眠任务奖励领取
     */
    private fun checkShowSleepApplyDialog(squareId: String) {
        // Picks the first sleep task in the square's cache whose state is RewardAvailable. It then
        // needs the act, its actId and the role cached for that act, and stops silently when any
        // of them is missing.
        val tasks = ImmerseVideoTaskCache.squareTaskCache[squareId] ?: return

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

        val act = ImmerseVideoTaskCache.immerseVideoTaskCache[squareId] ?: return

        val actId = act.actId ?: return

        val roleInfo: RoleEntity = ImmerseVideoTaskCache.actInfoCache[actId]?.actRoleInfo ?: return

        // The callback ignores a null response, a failed result or an empty prize list. Only a
        // successful apply with prizes changes the task state or queues a dialog.
        immerseTaskViewModel!!.applySleepReward(act.actId, task.getTaskId(), task.winNodes) { ret: ApplySleepTaskPrizeProto? ->
            if (ret == null || !ret.getResult().isSuccess) {
                return@applySleepReward
            }

            val prizeInfoList = ret.prizeInfoList!!
            if (prizeInfoList.isEmpty()) {
                return@applySleepReward
            }

            val prizeList = ArrayList<SleepPrizeInfo>()
            // The task is marked applied before the dialog is queued, so its state has changed
            // even if the dialog is shown later or not at all.
            task!!.applySuccess()
            for (prizeInfo in ret.prizeInfoList!!) {
                prizeList.add(prizeInfo)
            }

            dialogSleepApplyBuilder = {
                DialogTaskSleepApply(fragment, immerseTaskViewModel, task, prizeList, squareId, act.actId, roleInfo.roleId)
            }

            Sdks.serviceDialogQueueSdk
                .offer(DialogQueuePriority.VideoStreamSleepApply, dialogSleepApplyBuilder, fragment)
        }
    }

    /**
     * 检查待处理任务
     */
    private fun checkWidgetTodoTask() {
        // Acts only when the intent supplied a task id. It looks that id up in the task list of
        // the act cached for the fragment's task square.
        if (TextUtils.isEmpty(todoTaskId)) {
            return
        }

        val squareId = fragment.taskSquareId ?: return

        val act = ImmerseVideoTaskCache.immerseVideoTaskCache[squareId] ?: return

        val task = ListUtils.find(TaskDataCenter.getTaskList(act.actId), object : ListUtils.Queryable<ITask> {
            override fun hit(o: ITask?): Boolean {
                return TextUtils.equals(o!!.taskId, todoTaskId)
            }
        })

        // A sign-in task is not applied here. It opens the V2 continue-sign-in dialog through the
        // queue, and the method then returns.
        if (task is ActSignInInfo) {
            widgetTaskDialogBuilder = {
                DialogTaskContinueSignInV2(fragment, immerseTaskViewModel, squareId, task, null)
            }

            Sdks.serviceDialogQueueSdk
                .offer(DialogQueuePriority.VideoStreamContinueSignInV2, widgetTaskDialogBuilder, fragment)
            return
        }

        if (task is ActTaskInfo) {
            // Other tasks are done and their prize applied in one call. On success a guide toast
            // is shown with typeStatus 1, which takes the daily-reward branch of
            // showWelfareRewardGuide. On failure the toast uses the server message when there is a
            // response, or else the callback's msg.
            immerseTaskViewModel!!.doTaskAndApplyPrize(squareId, task.actId, task.taskId, task.taskType()) { ret, msg ->
                if (ret != null && ret.result.isSuccess) {
                    showWelfareRewardGuide(act.autoClamModal, null, 1)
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
        // Decides whether to load tasks or only adjust the container. In clear-screen mode it
        // hides the container and returns. With a task square and no live context it updates the
        // current video square and loads game info. In every other case it only sets visibility,
        // and only while the fragment is visible.
        val tag = Util.d("")
        LogUtil.d(tag, Util.d(""))

        // clear mode
        val videoStreamViewModel = fragment.getSharedViewModel(VideoStreamViewModel::class.java)
        if (videoStreamViewModel != null && videoStreamViewModel.isClearScreenMode) {
            publisher?.showImmerseTaskContainer(false)
            return
        }

        val taskSquareId: String = fragment.getTaskSquareId()
        // A CC live page or a live-stream fragment counts as background. Both the load branch and
        // the container visibility then treat the page as having no task center.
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
                // Because this branch also covers background pages, the !background term hides the
                // container there. It also stays hidden on a painted egg, in landscape and on the
                // home page.
                publisher?.showImmerseTaskContainer(!fragment.hasPaintedEggAtCurrentItem() && !background && !fragment.isLandscape && !fragment.isHomePage)
            }
        }
    }

    /**
     * 检查任务奖励推送
     */
    private fun checkTaskRewardPush(squareId: String) {
        // Pushes are checked only for logged-in users, so no request is made for guests.
        if (RepoHelper.isLogined()) {
            immerseTaskViewModel!!.checkTaskRewardPush(squareId)
        }
    }

    /**
     * Looks up the act cached under the fragment's task square. Despite the name, nothing here
     * restricts the result to flatbread acts.
     */
    private fun getCurrentFlatbreadAct(): ImmerseVideoAct? {
        val taskSquareId = fragment.getTaskSquareId()

        return ImmerseVideoTaskCache.immerseVideoTaskCache[taskSquareId]
    }

    /**
     * When the redirect reports isSupported, its result replaces the body. Otherwise the getter
     * returns the first task shown by the publisher if that task is an ActTaskInfo of type 40, and
     * null when the list is empty, the publisher is null or the first task is anything else.
     */
    private val timingTask: ActTaskInfo?
        private get() {
            val proxyResult: PatchProxyResult = PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                48445,
                arrayOfNulls<Class<*>>(0),
                ActTaskInfo::class.java
            )
            if (proxyResult.isSupported) return proxyResult.result as ActTaskInfo?
            val publisher = this.publisher
            if (publisher != null) {
                val tasks: List<CTask?>? =
                    publisher.showImmerseTaskLd().getValue() as List<CTask?>?
                if (null != tasks && !tasks.isEmpty()) {
                    val cTask = tasks[0]
                    if (null != cTask && cTask.task is ActTaskInfo && (cTask.task as ActTaskInfo).taskType == 40) {
                        return cTask.task as ActTaskInfo
                    }
                }
            }
            return null
        }

    /**
     * Log object for the task entrance. It returns null only when hideMissionCenter and
     * fromDrinkSleepTask are both set. The try block returns null if building the JsonObject
     * throws.
     */
    private val taskInfo: JsonObject?
        private get() {
            val defaultValue = Util.d("")
            val proxyResult: PatchProxyResult = PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                48446,
                arrayOfNulls<Class<*>>(0),
                JsonObject::class.java
            )
            if (proxyResult.isSupported) return proxyResult.result as JsonObject?
            if (hideMissionCenter && fromDrinkSleepTask) return null
            try {
                val jsonObject = JsonObject()
                jsonObject.addProperty(Util.d(""), Util.d(""))
                jsonObject.addProperty(Util.d(""), defaultValue)
                jsonObject.addProperty(Util.d(""), defaultValue)
                return jsonObject
            } catch (e: Exception) {
            }
            return null
        }

    /**
     * Log object for the slide-up entrance. It reads the DefaultTaskPublisher shared ViewModel
     * directly rather than the publisher field, and finds the first ActTaskInfo among the shown
     * tasks. An object is produced only when that task sits at index 0 or 1.
     */
    private val slideUpTaskInfo: JsonObject?
        private get() {
            val proxyResult: PatchProxyResult = PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                48447,
                arrayOfNulls<Class<*>>(0),
                JsonObject::class.java
            )
            if (proxyResult.isSupported) return proxyResult.result as JsonObject?
            if (hideMissionCenter && fromDrinkSleepTask) return null
            val publisher: BaseTaskPublisher =
                fragment.getSharedViewModel(DefaultTaskPublisher::class.java) as DefaultTaskPublisher
            val tasks: List<CTask?>? = publisher.showImmerseTaskLd().getValue() as List<CTask?>?
            val scrollingTask: CTask? = ListUtils.find(tasks) { cTask -> cTask?.task is ActTaskInfo }
            if (null != scrollingTask) {
                // only the first two tasks are shown in the slide-up entrance
                val index = tasks!!.indexOf(scrollingTask)
                if (index < 2) {
                    try {
                        val jsonObject = JsonObject()
                        jsonObject.addProperty(Util.d(""), Util.d(""))
                        jsonObject.addProperty(Util.d(""), Util.d(""))
                        var entranceTxt: String? = Util.d("")
                        // A task with no completed units uses the act's scrollingVideoTask
                        // entrance text. Otherwise, when no awards remain, the text is the
                        // progress text, a separator and the prize count per round. When awards
                        // remain, it is a prefix followed by the remaining count, so 3 remaining
                        // gives the prefix then "3".
                        if (scrollingTask.task.taskCompletedValues == 0) {
                            val act = ImmerseVideoTaskCache.immerseVideoTaskCache
                                .get(publisher.squareId) as ImmerseVideoAct?
                            if (act != null && act.scrollingVideoTask != null) {
                                val scrollingVideoTask: ScrollingVideoTask = act.scrollingVideoTask!!
                                entranceTxt = scrollingVideoTask.entranceDefaultText
                            }
                        } else {
                            entranceTxt = if ((scrollingTask.task as ActTaskInfo).swipeRemainingAwardCount() == 0) {
                                (scrollingTask.task as ActTaskInfo).completedUnitProgressText + Util.d(
                                    ""
                                ) + (scrollingTask.task as ActTaskInfo).swipeTaskPrizeCountPerRound()
                            } else Util.d("") + (scrollingTask.task as ActTaskInfo).swipeRemainingAwardCount() + ""
                        }
                        jsonObject.addProperty(Util.d(""), entranceTxt)
                        return jsonObject
                    } catch (e: Exception) {
                    }
                }
            }
            return null
        }

    /**
     * Linear scan of the adapter's current feed list for an egg with the same asId. A null or
     * empty asId and an empty adapter both give false. This is the duplicate guard used by
     * checkPaintedEgg and insertPaintedEgg.
     */
    private fun hasPaintedEggInList(asId: String?): Boolean {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(asId),
            this,
            changeQuickRedirect,
            false,
            48431,
            arrayOf<Class<*>>(String::class.java),
            Boolean::class.javaPrimitiveType
        )
        if (proxyResult.isSupported) return proxyResult.result as Boolean
        if (TextUtils.isEmpty(asId)) return false
        if (null != fragment.adapter && fragment.adapter.count != 0) {
            val count = fragment.adapter.count
            for (i in 0 until count) {
                val data: IFeed? = fragment.adapter.data[i]
                if (data is PaintedEggData) {
                    if (TextUtils.equals(asId, data.asId)) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Sets immerseTaskViewModel and installs the notify callback. It also observes the
     * current-square LiveData to refresh publisher, and observes the reward LiveDatas. All of
     * these observers use the fragment as lifecycle owner, which is why onDestroy removes them
     * with removeObservers(fragment).
     */
    private fun initObserver() {
        if (PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                48425,
                arrayOfNulls<Class<*>>(0),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        immerseTaskViewModel = fragment.getViewModel(ImmerseTaskViewModel::class.java)
        mTaskNotifyHelper.setCallback(object : NotifyHelper.NotifyCallback<TaskAlertEntity> {
            override fun onNotify(entity: TaskAlertEntity?): Boolean {
                val proxyResult: PatchProxyResult = PatchProxy.proxy(
                    arrayOf<Any?>(entity),
                    this,
                    changeQuickRedirect,
                    false,
                    48498,
                    arrayOf<Class<*>>(TaskAlertEntity::class.java),
                    Boolean::class.javaPrimitiveType
                )
                if (proxyResult.isSupported) return proxyResult.result as Boolean
                // While the fragment is transitioning or its activity is finishing, or when the
                // entity is null, the callback shows nothing and returns false. Every other case
                // returns true.
                if (fragment.isTransitioning || entity == null || fragment.isActivityFinishing) {
                    return false
                }
                // Only alerts that are not unlocks and that carry rewards produce a toast. The
                // rewards are joined with "/" and the trailing slash is dropped before the suffix
                // is added. For example, rewards ["a", "b"] give "a/b" followed by the suffix.
                if (!entity.isUnlock && !entity.rewardList.isEmpty()) {
                    val sb = StringBuilder()
                    ListUtils.foreach(entity.rewardList) { reward -> sb.append(reward).append("/") }
                    val hasReward = sb.length > 0
                    // 去掉最后的"/"
                    if (hasReward) {
                        sb.deleteCharAt(sb.length - 1)
                    }
                    sb.append(Util.d(""))
                    val context: Context = fragment.requireContext()
                    VideoToastUtil.showToast(context, sb.toString())
                }
                return true
            }
        })
        // On each square emission, publisher is replaced by the DefaultTaskPublisher shared
        // ViewModel, whatever type findTaskView chose.
        immerseTaskViewModel!!.observerCurVideoSquare()
            .observe(fragment) { square: String? ->
                publisher = fragment.getSharedViewModel(DefaultTaskPublisher::class.java) as DefaultTaskPublisher
            }
        // The observer is registered only on the recommend tab, and the tab is checked again when
        // a value arrives. The dialog is queued only when both the square and the sign-in info are
        // non-null.
        if (fragment.isRecommendTab) {
            immerseTaskViewModel!!.showContinueSignInLd
                .observe(fragment, Observer<Pair<String, TaskContinueSignInInfo>> { pair: Pair<String, TaskContinueSignInInfo>? ->
                    if (fragment.isRecommendTab) {
                        val squareId = pair!!.first
                        val info = pair.second
                        if (squareId != null && info != null) {
                            dialogTaskContinueSignInBuilder = { DialogTaskContinueSignIn(fragment, squareId, info) }
                            Sdks.serviceDialogQueueSdk.offer(
                                DialogQueuePriority.VideoStreamContinueSignIn,
                                dialogTaskContinueSignInBuilder,
                                fragment
                            )
                        }
                    }
                })
        }
        immerseTaskViewModel!!.hasDayApplyRewardLd
            .observe(fragment) {
                val canShow = TaskDialog.checkCanShow(fragment.requireActivity(), TaskDialog.AUTOCOIN)
                if (canShow) {
                    ImmerseUtils.showDayApplyRewardDialog(
                        fragment.requireActivity(),
                        it,
                        fragment
                    )
                } else {
                    dayRewardWrap = it
                }
            }
        immerseTaskViewModel!!.firstAutoRewardPushLd
            .observe(fragment ) {
                // This one instead checks whether AUTOCOIN is in immerseTaskDialogCache, and it
                // stores a deferred value on ImmerseUtils rather than in a field of this class.
                val canShow = TaskDialog.immerseTaskDialogCache.contains(TaskDialog.AUTOCOIN);
                if (canShow) {
                    ImmerseUtils.showFirstRewardPush(
                        fragment,
                        it
                    )
                } else {
                    ImmerseUtils.firstAutoRewardPushList = it
                }
            }
        immerseTaskViewModel!!.todoTaskRewardPushLd
            .observe(
                fragment
            ) {
                val canShow = TaskDialog.checkCanShow(fragment.requireActivity(), TaskDialog.TODOCOIN)
                if (canShow) {
                    ImmerseUtils.showTodoRewardDialog(
                        fragment,
                        it
                    )
                } else {
                    todoTaskAlertEntity = it
                }
            }
        immerseTaskViewModel!!.hasManualApplyRewardLd
            .observe(fragment
            ) {
                val canShow = TaskDialog.checkCanShow(fragment.requireActivity(),TaskDialog.MANUALCOIN)
                if (canShow) {
                    ImmerseUtils.showManualApplyRewardDialog(
                        fragment.requireActivity(),
                        it
                    )
                } else {
                    manualWelfareRewardApplyWrap = it
                }
            }
    }

    /**
     * Static redirect slot read by every PatchProxy call in this class. While it stays null, the
     * proxied methods run their own bodies.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /** The square's task list and checks, run again each time the current video's square is set (checkTaskCenter). */
    private fun initSquareObserver() {
        // Observers here use the view lifecycle owner, so they are dropped when the view is
        // destroyed, and onDestroy's removeObservers(fragment) does not touch them. The fragment
        // view must exist when this runs, because viewLifecycleOwner is only available while it
        // does.
        val lifecycleOwner = fragment.viewLifecycleOwner
        immerseTaskViewModel!!.observerCurVideoSquare().observe(lifecycleOwner) { squareId: String? ->
            LogUtil.d(Util.d(""), Util.d("") + squareId)
            // 任务发布者持有的 ViewModel 与当前不一致时重新注册
            if (immerseTaskViewModel != publisher!!.getImmerseTaskViewModel()) {
                publisher!!.registerImmerseTaskViewModel(immerseTaskViewModel)
            }
            // The task list is rebuilt only while the fragment is visible and the square differs
            // from the one the publisher already holds. Repeated emissions of the same square
            // therefore do not reset the list.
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
            // The container is hidden on a painted egg, on CC live, in landscape and on the home
            // page, and shown otherwise.
            if (fragment.isFragmentVisible && publisher != null) {
                publisher!!.showImmerseTaskContainer(
                    !(fragment.hasPaintedEggAtCurrentItem() || fragment.isCCLive || fragment.isLandscape || fragment.isHomePage)
                )
            }
        }
        //视频刷新通知
        immerseTaskViewModel!!.observerCurVideoSquare().observe(lifecycleOwner) { squareId: String? ->
            //处理任务中心弹窗
            val taskSquareId = fragment.taskSquareId
            LogUtil.d(
                Util.d(""),
                Util.d("") + hashCode() + Util.d("") + squareId + Util.d("") + taskSquareId
            )
            if (TextUtils.equals(squareId, taskSquareId)) {
                // For drink or sleep streams, the user's closed-entry and pinned-task choices for
                // this square are kept instead of being cleared.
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
                        fragment.currentFeed?.id,
                        3
                    )
                }

                checkShowSleepApplyDialog(squareId)
                //桃花面或平底锅升级弹窗
                checkAndShowFlatBreadUpgradeDialog()
                checkAndShowFlatBreadFaceDialog()
                checkWidgetTodoTask()
                checkAndShowSignInDialog()
            }
        }
        // Alerts are skipped in landscape, and nulls are ignored. An accepted alert is buffered in
        // mTaskNotifyHelper, then the LiveData is reset to null so it is not handled again.
        // initObserver observes the same LiveData as well.
        immerseTaskViewModel!!.todoTaskRewardPushLd.observe(lifecycleOwner) { taskAlertEntity: TaskAlertEntity? ->
            if (fragment.isLandscape || taskAlertEntity == null) {
                return@observe
            }
            mTaskNotifyHelper.cache(taskAlertEntity)
            immerseTaskViewModel!!.todoTaskRewardPushLd.postValue(null)
        }
    }

    /**
     * Registers publisher with TaskDataCenter (undone in onDestroy) and binds publisher LiveData
     * to the two containers. The four guide and dialog observers are added only for
     * DefaultTaskPublisher. Uses publisher!!, so findTaskView must run first.
     */
    private fun initViewObserver() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 48426,
                arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        TaskDataCenter.registerPublisher(publisher!!)
        if (publisher is DefaultTaskPublisher) {
            (publisher as DefaultTaskPublisher).taskCompleteLd().observe(fragment, object : Observer<ITask> {
                override fun onChanged(task: ITask) {
                    if (PatchProxy.proxy(arrayOf<Any>(task), this, changeQuickRedirect, false, 48511,
                            arrayOf<Class<*>>(ITask::class.java), Void.TYPE).isSupported) {
                        return
                    }

                    if (task is ActTaskInfo) {
                        // The entry guide uses the bubble icon of the act cached under the
                        // publisher's square. If that act is missing, a null icon is passed.
                        val act = ImmerseVideoTaskCache.immerseVideoTaskCache[publisher!!.squareId]

                        llTaskContainer?.let {
                            it.showEntryGuideView(publisher!!.squareId, act?.bubbleIcon, task)
                        }
                    }
                }
            })

            (publisher!! as DefaultTaskPublisher).showProgressLd().observe(fragment, object : Observer<ITask> {
                override fun onChanged(task: ITask) {
                    if (PatchProxy.proxy(arrayOf<Any?>(task), this, changeQuickRedirect, false, 48513,
                            arrayOf<Class<*>>(ITask::class.java), Void.TYPE).isSupported) {
                        return
                    }

                    if (task is ActTaskInfo) {
                        llTaskContainer?.let {
                            it.showRewardProgressGuideView(publisher!!.squareId, task)
                        }
                    }
                }
            })

            (publisher!! as DefaultTaskPublisher).showWelfareGuideLd().observe(fragment, Observer {
                if (it) {
                    val act = ImmerseVideoTaskCache.immerseVideoTaskCache[publisher!!.squareId]
                    if (act != null) {
                        llTaskContainer?.showWelfareGuideView(act.bubbleIcon)
                    }
                }
            })

            (publisher!! as DefaultTaskPublisher).showTaskDialogLd().observe(fragment, object : Observer<Boolean> {
                // Any emission, whatever its value, switches the discovery adapter's showTask flag
                // on. Other adapter types are left unchanged.
                override fun onChanged(t: Boolean?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 48515,
                            arrayOf<Class<*>>(Boolean::class.javaObjectType), Void.TYPE).isSupported) {
                        return
                    }
                    (taskViewContainerAdapter as? DiscoveryTaskViewContainerAdapter)?.showTask = true
                }
            })
        }

        // The same flag drives both containers, so the left and right sides are always shown or
        // hidden together here.
        publisher!!.showImmerseTaskContainerLd().observe(fragment, Observer {
            llTaskContainer?.visibility = if (it) View.VISIBLE else View.GONE
            llTaskContainerLeft?.visibility = if (it) View.VISIBLE else View.GONE
        })

        publisher!!.showMilestoneTaskLd().observe(fragment, Observer {
            llTaskContainerLeft?.showMilestoneEntrance(it.first, it.second)
        })

        publisher!!.showRedPackTaskLd().observe(fragment, Observer {
            //如果是公域，则一直用这个广场id查
            val squareId = if (fragment.isPublicScene) RedPackVideoActCache.globalSquareId() else publisher!!.squareId
            llTaskContainerLeft?.showRedPackEntrance(it.first, it.second, squareId)
        })

        //广场变化时隐藏入口引导、福利引导和进度引导
        publisher!!.squareChangedLd().observe(fragment, object : Observer<Boolean> {
            override fun onChanged(changed: Boolean) {
                if (PatchProxy.proxy(arrayOf<Any?>(changed), this, changeQuickRedirect, false, 48517,
                        arrayOf<Class<*>>(Boolean::class.java), Void.TYPE).isSupported) {
                    return
                }

                // Only a true value hides the guides. The false arguments are passed through to
                // the container as given.
                if (changed) {
                    llTaskContainer?.hideEntryGuideView(false)
                    llTaskContainer?.hideWelfareGuideView(false)
                    llTaskContainer?.hideEntryRewardProgressGuideView()
                }
            }
        })

        val showImmerseTaskLd = publisher?.showImmerseTaskLd()
        val welfareTakeDownStateLd = publisher?.welfareTakeDownStateLd()

        //监听广告任务数据 福利减法回流活动的AB状态
        welfareTakeDownStateLd?.observe(fragment, Observer {
            // A missing pair, entry or end time counts as 0, and any non-zero previewEndTime turns
            // the take-down preview on.
            val previewEndTime = it?.first?.previewEndTime ?: 0L
            llTaskContainer?.let { view ->
                view.setTakeDownPreviewTime(previewEndTime != 0L)
            }
        })

        //组合广告任务数据 福利减法回流活动的AB状态
        if (showImmerseTaskLd != null && welfareTakeDownStateLd != null) {
            // Whenever the zip operator emits, the page log parameters are refreshed and the
            // adapter gets the task list, or an empty list when it is null. The take-down tip
            // appears only when there is a preview text, the take-down flag is false and the list
            // is not empty.
            LiveDataZipOperate.zipLiveData(fragment, showImmerseTaskLd, welfareTakeDownStateLd) {
                    showImmerseTaskList: List<CTask>?, abTestInfo: Pair<ReversalAbtestInfo?, Boolean>? ->
                val text: String? = abTestInfo?.first?.previewDesc
                val takeDownText: Boolean = abTestInfo != null && abTestInfo.second
                val dataList = showImmerseTaskList ?: emptyList()
                fragment.updatePageParam()
                taskViewContainerAdapter?.setData(dataList)
                //处理任务时间预览 减法福利活动的ab状态
                if (text != null && !takeDownText && dataList.isNotEmpty()) {
                    llTaskContainer?.showWelfareTakeDownTipView(text)
                }
            }
        }
    }

    /**
     * Guards against a missing square or asId, an empty adapter, an asId already recorded as
     * inserted, and an egg already in the list. It then inserts one PaintedEggData right after the
     * current pager item, so it becomes the next page.
     */
    private fun insertPaintedEgg(squareId: String?, asId: String?, nextPaintedEggTaskId: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(squareId, asId, nextPaintedEggTaskId), this, changeQuickRedirect,
                false, 48432, arrayOf<Class<*>>(String::class.java, String::class.java, String::class.java),
                Void.TYPE).isSupported) {
            return
        }

        if (squareId.isNullOrEmpty() || asId.isNullOrEmpty()) {
            return
        }
        val adapter = fragment.adapter
        if (adapter == null || adapter.count == 0) { //视频列表数据为空
            return
        }
        if (ImmerseVideoTaskCache.paintedEggAsIdHaveInserted.has(asId)) { //之前已经插入过了
            return
        }
        //兜底防重复插入
        if (hasPaintedEggInList(asId)) {
            return
        }
        val paintedEggData = PaintedEggData()
        paintedEggData.squareId = squareId
        paintedEggData.asId = asId
        paintedEggData.nextPaintedEggTaskId = nextPaintedEggTaskId
        // This method does not record the asId in paintedEggAsIdHaveInserted. That happens in
        // checkPaintedEgg once the egg becomes the current item, and until then
        // hasPaintedEggInList blocks a second insert.
        fragment.adapter.insertData(fragment.viewPager.currentItem + 1, mutableListOf<IFeed>(paintedEggData), true)
    }

    /**
     * Building the dialog has side effects, all deferred until the queue invokes the factory: the
     * gifted flag is cleared, the task is pushed to TaskDataCenter and the gift is confirmed. The
     * primary currency type then selects the cash dialog or the currency dialog.
     */
    private fun offerFlatBreadFaceDialog(context: Context, taskInfo: FlatbreadInfo?, eventInfo: FlatBread?, squareId: String?) {
        if (taskInfo == null) return
        // The dialog is only built when the queue gets to it
        flatBreadFaceDialogBuilder = {
            taskInfo.priCurrencyGift!!.gifted = false
            TaskDataCenter.updateTask(squareId, taskInfo)
            immerseTaskViewModel!!.confirmFlatbreadGift(squareId, taskInfo.actId, taskInfo.taskId)

            if (TextUtils.equals(taskInfo.priActFlatBreadCurrencyDTO!!.type, Util.d(""))) {
                VideoStreamPounceFaceCashDialog(context, fragment, eventInfo, taskInfo)
            } else {
                VideoStreamPounceFaceCurrencyDialog(fragment, eventInfo, taskInfo)
            }
        }
        Sdks.serviceDialogQueueSdk
            .offer(DialogQueuePriority.VideoStreamFlatBreadFace, flatBreadFaceDialogBuilder, fragment)
    }

    /**
     * The gift is confirmed immediately, with no dialog. The toast text depends on the primary
     * currency type, and the method returns early when taskInfo is null.
     */
    private fun toastFlatBreadFaceDialog(
        context: Context,
        taskInfo: FlatbreadInfo?,
        eventInfo: FlatBread?,
        squareId: String?
    ) {
        taskInfo ?: return
        immerseTaskViewModel!!.confirmFlatbreadGift(squareId, taskInfo.actId, taskInfo.taskId)

        val isCash = TextUtils.equals(taskInfo.priActFlatBreadCurrencyDTO!!.type, Util.d(""))
        val defaultDesc = Util.d("")
        val prefix = defaultDesc
        (if (isCash) {
            // Cash text is the prefix, the grant amount (empty if unknown), the unit, then any
            // push text. For example, amount 10 with unit "x" gives the prefix then "10x".
            buildString {
                append(defaultDesc)
                append(taskInfo.priCurrencyGift?.grantAmount ?: "")
                append(taskInfo.priActFlatBreadCurrencyDTO?.unit)
                eventInfo?.pushFaceText?.let {
                    append("$it")
                }
            }
        } else {
            // Currency text is the prefix, the currency name, "*" and the amount, then any push
            // text. For example, name "Coin" with amount 2 gives the prefix then "Coin*2".
            buildString {
                append(defaultDesc)
                append(taskInfo.priActFlatBreadCurrencyDTO?.name ?: "")
                taskInfo.priCurrencyGift?.grantAmount?.let {
                    append("*$it")
                }
                eventInfo?.pushFaceText?.let {
                    append("$it")
                }
            }
        }).trim().toString().takeIf { it != prefix }?.takeIf { it.isNotBlank() }?.let {
            //只有文本不为空才弹出提示
            ToastUtil.showToast(context, it)

        }
    }

    /**
     * Prepares the left VIP entrance and updates it with the square from each config the publisher
     * emits. findTaskView calls this on the custom and default paths, not on the single-task path.
     */
    private fun showVipEntrance() {
        llTaskContainerLeft?.initVipEntrance(fragment)
        publisher?.showVipTaskLd()?.observe(fragment) { config: NeteaseVipVideoConfig? ->
            llTaskContainerLeft?.showVipEntrance(config, publisher?.squareId)
        }
    }

    /**
     * typeStatus 2 shows nothing and stores nothing. typeStatus 3 shows the apply title followed
     * by the daily tips. Any other value shows the daily-reward title (or a fallback) followed by
     * the tips. Either toast is followed by writing the day-of-year number under a key formatted
     * from applyWrap's square and role. When called from checkWidgetTodoTask, applyWrap is null
     * and both format arguments are null.
     */
    private fun showWelfareRewardGuide(
        data: AutoClamModal?,
        applyWrap: WelfareRewardApplyWrap?,
        typeStatus: Int
    ) {
        if (typeStatus == 2) return
        var tips: String? = Util.d("")
        if (typeStatus == 3) {
            val title1: String? = applyWrap?.title
            if (!data?.dailyReward?.tips.isNullOrEmpty()) {
                tips = data?.dailyReward!!.tips
            }
            VideoToastUtil.showToast(
                fragment.requireContext(),
                "${title1}${tips}"
            )
        } else {
            val title1: String? = if (!TextUtils.isEmpty(data?.dailyReward?.title)) {
                data?.dailyReward?.title
            } else {
                Util.d("")
            }
            if (!TextUtils.isEmpty(data?.dailyReward?.tips)) {
                tips = data?.dailyReward?.tips
            }
            VideoToastUtil.showToast(
                fragment.requireContext(),
                "${title1}${tips}"
            )
        }
        RepoHelper.getUInfoRepo()?.updateSetting(String.format(Util.d(""), applyWrap?.squareId, applyWrap?.roleId), Calendar.getInstance().get(Calendar.DAY_OF_YEAR).toString())
    }

    /**
     * The toast text differs only between typeStatus 2 and every other value. Afterwards a flag is
     * stored in the home repository under a key formatted from applyWrap's square id.
     */
    private fun showWelfareWelcomeGuide(actId: String?, data: WelfareUpgradeModal?, bubbleIcon: String?, applyWrap: WelfareRewardApplyWrap, typeStatus: Int) {
        if (typeStatus == 2) {
            VideoToastUtil.showToast(
                fragment.requireContext(),
                Util.d("")
            )
        } else {
            VideoToastUtil.showToast(
                fragment.requireContext(),
                Util.d("")
            )
        }
        RepoHelper.getHomeRepo()?.updateSetting(String.format(Util.d(""), applyWrap.squareId), Util.d(""))
    }

    /**
     * Wraps the LiveData in MaxLifecycleLiveData and observes it with the view lifecycle owner, so
     * the observer ends with the fragment view.
     */
    private fun <T> wrapLiveData(liveData: LiveData<T>, observer: MaxLifecycleObserver<T>) {
        val maxLifecycleLiveData = MaxLifecycleLiveData(liveData)
        // 使用fragment的视图生命周期进行观察
        maxLifecycleLiveData.observer(fragment.viewLifecycleOwner, observer)
    }

    /**
     * UI部分
     */
    override fun fragmentVisibleChange(visible: Boolean) {
        // On becoming visible with a publisher, the container is shown only if a target view
        // exists and none of the hiding conditions apply. The task list is then rebuilt for the
        // current video square and the web view parameters are refreshed. The flatbread checks run
        // whenever the fragment becomes visible, even without a publisher.
        if (visible) {
            if (publisher != null) {
                publisher?.showImmerseTaskContainer(fragment.targetView != null && !fragment.hasPaintedEggAtCurrentItem() && !fragment.isCCLive && !fragment.isLandscape && !fragment.isHomePage)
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

    override fun checkTask() {
        checkTaskCenter()
    }

    /**
     * Fills the page log parameters from the publisher's shown tasks. For drink or sleep streams,
     * the task id, task text and mini card are blanked, the first task supplies the asId and node,
     * and a VIP level is added only for drink tasks. The branch returns before the default logic.
     */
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
                nodeId = task.getCurrentDoingNode()?.nodeId
            }
            pageParam.withAsId(task?.taskId ?: fallback)

            val act = ImmerseVideoTaskCache.immerseVideoTaskCache.get(publisher?.squareId)
            val actId = if (act != null) act.actId else ""
            pageParam.withActId(actId ?: fallback)
            pageParam.withNodeId(nodeId ?: fallback)
            pageParam.withAdBanner(fallback)
            // The VIP level stays the fallback unless the drink task has VIP material and the
            // cache has a level for the publisher's square.
            if (isDrink) {
                var vipLevel = fallback
                if ((task as ActDrinkInfo).vipMaterial != null) {
                    val currentLv = Sdks.serviceUserSdk.neteaseVipCache().getVipInfoWithSquareId(publisher?.squareId ?: "")?.currentLv
                    if (currentLv != null) {
                        vipLevel = currentLv
                    }
                }
                pageParam.withVipLevel(vipLevel)
            }
            return
        }
        val cache = ImmerseVideoTaskCache.immerseVideoTaskCache
        val act = cache.get(publisher?.squareId)
        val taskList: List<CTask> = publisher?.showImmerseTaskLd()?.getValue() ?: emptyList()
        // 仅当首个任务为类型40时才取用
        val scanState = (taskList.firstOrNull()?.task as? ActTaskInfo)?.takeIf { it.taskType == 40 }
        // Unlike scanState, the type-42 task may be at any position in the list, and the first
        // such task is used.
        val sweepState = taskList.firstOrNull { it.task is ActTaskInfo && (it.task as? ActTaskInfo)?.taskType == 42 }?.task as? ActTaskInfo

        var topLabel = ""
        // topLabel is the act's iconTipsOfTasksIncomplete when it is non-empty, and a fallback
        // otherwise.
        if (scanState == null && sweepState == null) {
            topLabel = if (act?.iconTipsOfTasksIncomplete != null && !TextUtils.isEmpty(act.iconTipsOfTasksIncomplete)) act.iconTipsOfTasksIncomplete else Util.d("")
        } else {
            topLabel = if (act?.iconTipsOfTasksIncomplete != null && !TextUtils.isEmpty(act.iconTipsOfTasksIncomplete)) act.iconTipsOfTasksIncomplete else Util.d("")
        }


        // The mini card follows three cases. With no completed units it is the square's entrance
        // default text. With no remaining awards it is the progress text, a separator and the
        // per-round prize count. Otherwise it is a prefix followed by the remaining count, so 2
        // remaining gives the prefix then "2".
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
        val cachedFlatbreadActId = ImmerseVideoTaskCache.immerseVideoTaskCache.get(Util.d(""))?.actId
        // Three outcomes are logged: no flatbread task in the list, a flatbread task whose actId
        // matches the cached entry, or a flatbread task from another act.
        if (flatbreadActId == null) {
            pageParam.isFlatbread(Util.d(""))
        } else if (flatbreadActId == cachedFlatbreadActId) {
            pageParam.isFlatbread(Util.d(""))
        } else {
            pageParam.isFlatbread(Util.d(""))
        }

        // 存在首位任务或烧饼任务时，取第二个任务
        val nodeTask = if (scanState == null && flatbreadTask == null) taskList.firstOrNull()?.task else taskList.getOrNull(1)?.task
        // Example: the list [type-40 task, drink task] makes nodeTask the drink task, so nodeId
        // comes from its current doing node. A list with only a sleep task uses that sleep task
        // itself.
        val isDrink = nodeTask is ActDrinkInfo
        var nodeId: String? = null
        if (isDrink) {
            nodeId = (nodeTask as ActDrinkInfo).currentDoingNode?.nodeId
        } else if (nodeTask is ActSleepInfo) {
            nodeId = nodeTask.getCurrentDoingNode()?.nodeId
        }

        pageParam.withTaskId(scanState?.taskId ?: fallback)

        pageParam.withTaskText(topLabel)

        // The mini card is logged only when a type-42 task exists. Otherwise the fallback is
        // logged.
        pageParam.withMinCard(if (sweepState != null) miniCard else fallback)

        val actId = if (act != null) act.actId else ""
        pageParam.withAsId(nodeTask?.taskId ?: fallback)
        pageParam.withActId(actId ?: fallback)
        pageParam.withNodeId(nodeId ?: fallback)
        pageParam.withAdBanner(fallback)

        if (isDrink && (nodeTask as ActDrinkInfo).vipMaterial != null) {
            val vipLevel = Sdks.serviceUserSdk.neteaseVipCache().getVipInfoWithSquareId(publisher?.squareId ?: "")?.currentLv
            pageParam.withVipLevel(vipLevel ?: fallback)
        }

        // The task square id and community name are logged only when the square cache knows the
        // square, and both fall back together otherwise.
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

    /**
     * Picks one of three publisher and adapter pairs: custom when hideMissionCenter is set,
     * single-task when fromDrinkSleepTask is set, and default otherwise. It then binds the
     * containers if the fragment view exists. This must precede initTaskInfo, which dereferences
     * publisher.
     */
    override fun findTaskView() {
        if (hideMissionCenter) {
            publisher = fragment.getSharedViewModel(CustomTaskPublisher::class.java)
            publisher!!.subMissionEntry = subMissionEntry
            taskViewContainerAdapter = CustomStreamTaskViewAdapter(fragment, publisher!!)
            showVipEntrance()
        } else if (fromDrinkSleepTask) {
            publisher = fragment.getSharedViewModel(SingleTaskPublisher::class.java)
            taskViewContainerAdapter = SingleStreamTaskViewAdapter(fragment,
                publisher!!)
        } else {
            publisher = fragment.getSharedViewModel(DefaultTaskPublisher::class.java)
            publisher!!.subMissionEntry = subMissionEntry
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
            // The left container is bound to the fragment's lifecycle. The right container is only
            // given the adapter and a maximum width.
            llTaskContainerLeft?.bindLifeCycle(fragment, true)
        }
    }

    override fun init() {
        EventbusUtil.register(this)
        super.init()
    }

    /**
     * The order matters. initViewObserver needs only publisher, initObserver creates
     * immerseTaskViewModel, and initSquareObserver dereferences that ViewModel, so swapping the
     * last two would fail.
     */
    override fun initTaskInfo() {
        initViewObserver()
        initObserver()
        initSquareObserver()
    }

    /**
     * Only the two listed fragment types load tasks here. A custom feed stream skips the
     * public-task and VIP loads, and it skips red-pack and milestone tasks only when
     * hideMissionCenter is also set. Continue-sign-in is loaded only on a refresh of the recommend
     * tab. The take-down state is rechecked for every fragment type.
     */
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
        return timingTask?.taskId
    }

    /**
     * Adds up to two objects to jsonArray. The array is dereferenced only when there is something
     * to add.
     */
    override fun logTaskInfo(jsonArray: JsonArray?) {
        val taskInfo = this.taskInfo
        val slideUpTaskInfo = this.slideUpTaskInfo
        if (taskInfo != null) {
            jsonArray!!.add(taskInfo)
        }
        if (slideUpTaskInfo != null) {
            jsonArray!!.add(slideUpTaskInfo)
        }
    }

    /**
     * Landscape hides both containers without changing the publisher's flag. Returning to portrait
     * restores them from that flag's last value.
     */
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

    /**
     * Removes the observers that were registered with the fragment as owner and unregisters the
     * publisher from TaskDataCenter. The catch block absorbs any exception, such as a null
     * publisher or ViewModel if setup never ran. Either way, both containers end up GONE.
     */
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

    /**
     * Hides the container only while the fragment is visible and a publisher exists.
     */
    override fun hideTaskCenter() {
        if (fragment.isFragmentVisible()) {
            if (publisher != null) {
                publisher!!.showImmerseTaskContainer(false)
            }
        }
    }

    /**
     * Enabling clear-screen mode hides both containers directly. Disabling it restores them from
     * the publisher's last visibility flag, and only while the fragment is visible.
     */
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

    /**
     * Only the right container is toggled. Closing the home page sets it VISIBLE without
     * consulting the publisher's flag.
     */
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

    /**
     * The flatbread checks run only when visible and when the intent square equals the fragment's
     * task square.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TaskDataUpdateEvent?) {
        if (fragment.isFragmentVisible()) {
            if (TextUtils.equals(squareId, fragment.taskSquareId)) {
                checkAndShowFlatBreadUpgradeDialog()
                checkAndShowFlatBreadFaceDialog()
            }
        }
    }

    /**
     * Has no thread mode, so it runs on the posting thread. Comic streams always reload red-pack
     * and milestone tasks, spotlight streams reload only on the recommend tab, and other fragments
     * ignore the event.
     */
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

    /**
     * The bubble is refreshed only for a non-empty event square equal to the intent square, and
     * only on a default publisher.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TaskRewardBubbleUpdateEvent?) {
        if (event != null && !TextUtils.isEmpty(event.squareId) && TextUtils.equals(event.squareId, squareId)) {
            (publisher as? DefaultTaskPublisher)?.apply {
                updateCumulativeTasksBubble(event.squareId)
            }
        }
    }

    override fun onMediaPageVisibleChange(visible: Boolean, fragment: Fragment?) {

    }

    /**
     * Page 0 is skipped. Other pages recompute visibility with the same conditions used in
     * fragmentVisibleChange.
     */
    override fun whenPageSelected(position: Int) {

        if (position == 0) return
        publisher!!.showImmerseTaskContainer(fragment.getTargetView() != null && !fragment.hasPaintedEggAtCurrentItem() && !fragment.isCCLive() && !fragment.isLandscape && !fragment.isHomePage);
    }

    /**
     * Clears the publisher cache, then rechecks the welfare take-down state, so the state is
     * reloaded after the reset.
     */
    override fun reset() {

        if (publisher != null) {
            publisher!!.resetCache()
        }

        if (publisher != null) {
            publisher!!.checkWelfareTakeDownState()
        }
    }

    /**
     * Missing boolean extras read as false and missing string extras as null. The VIP info is kept
     * only when the serializable extra has the expected type.
     */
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

    /**
     * The log object is dropped when no publisher exists yet, so this must follow findTaskView to
     * take effect.
     */
    override fun setVideoParamLog(videoParamLog: VideoParamLog) {

        if (publisher != null) {
            publisher!!.videoParamLog = videoParamLog
        }
    }

    /**
     * Runs the task-center check and painted-egg check, then sets visibility again without the
     * target-view and home-page terms used elsewhere. This last call decides visibility after a
     * page change.
     */
    override fun pageSelected(position: Int) {

        checkTaskCenter()
        checkPaintedEgg()
        if (publisher != null) {
            publisher!!.showImmerseTaskContainer(!fragment.hasPaintedEggAtCurrentItem() && !fragment.isCCLive && !fragment.isLandscape)
            publisher!!.setCurrentFeedId(fragment.currentFeed?.id)
        }
    }

    /**
     * Portrait reruns the full task-center check. Landscape hides the container through the
     * publisher, which needs publisher to be non-null.
     */
    override fun updateOrientationView(portrait: Boolean) {

        if (portrait) {
            checkTaskCenter()
        } else {
            publisher!!.showImmerseTaskContainer(false)
        }
    }

    /**
     * Opening the home page hides the container. Closing it applies the full visibility rule. Both
     * happen only while the fragment is visible and a publisher exists.
     */
    override fun openHomePage(open: Boolean) {

        if (fragment.isFragmentVisible() && publisher != null) {
            if (open) {
                publisher!!.showImmerseTaskContainer(false)
            } else {
                publisher!!.showImmerseTaskContainer(fragment.getTargetView() != null && !fragment.hasPaintedEggAtCurrentItem() && !fragment.isCCLive && !fragment.isLandscape && !fragment.isHomePage)
            }
        }
    }

    override fun updatePageParam(pageParam: VideoStreamLogPageParam) {

        updatePageParamInner(pageParam)
    }

    /**
     * Forces the container on without checking egg, landscape or live state.
     */
    override fun showTaskCenter() {

        if (fragment.isFragmentVisible() && publisher != null) {
            publisher!!.showImmerseTaskContainer(true)
        }
    }

    /**
     * Handles an alert only when the fragment is visible and in portrait, the intent square is
     * set, game info is loaded and the alert's appKey matches the game. A received alert is
     * buffered and removed from the received-push cache. An unlock alert is first merged, and the
     * merged task is buffered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TaskAlertEvent) {

        if (fragment.isFragmentVisible()) {
            if (!fragment.isLandscape && squareId != null) {
                val gameInfoEntity = immerseTaskViewModel!!.getGameInfoLd().value as AppInfoEntity?
                val taskAlertEntity = event.alert
                if (gameInfoEntity != null) {
                    if (taskAlertEntity.appKey == gameInfoEntity.appKey) {
                        if (taskAlertEntity.isReceived) {
                            mTaskNotifyHelper.cache(taskAlertEntity)
                            if (!TextUtils.isEmpty(taskAlertEntity.appKey)) {
                                // The cache key is the appKey followed by the user id. For
                                // example, appKey "k1" and uid "42" give "k142".
                                val key = taskAlertEntity.appKey + RepoHelper.getUid()
                                val alertTasks = ImmerseVideoTaskCache.taskRewardReceivedPushCache.get(key) as MutableList<TaskAlertEntity>?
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

        // Acts only when the event's square is the current video square. It then refreshes the
        // feed and queries the circle role again.
        val newAppKey = event.squareId
        if (newAppKey == immerseTaskViewModel!!.observerCurVideoSquare().value) {
            fragment.refreshData()
            immerseTaskViewModel!!.queryCircleRole(event.squareId)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ActBindRoleEvent) {

        // A null current square becomes an empty string before the membership check. On a match,
        // the feed is refreshed and the role is queried again.
        val squareList = immerseTaskViewModel!!.observerCurVideoSquare().value ?: ""
        if (event.squareIds.contains(squareList)) {
            fragment.refreshData()
            immerseTaskViewModel!!.queryCircleRole(squareList)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(paintedEggEvent: PaintedEggEvent) {

        // A non-empty event square replaces the current one, so the equality check passes only
        // when the event's square is the current video square or is empty. The egg is inserted
        // only if its asId is among that square's cached tasks.
        val curVideoSquareId = immerseTaskViewModel!!.observerCurVideoSquare().value as String?
        var curSquareId = curVideoSquareId
        var isCurTaskIdChange = false
        if (!TextUtils.isEmpty(curVideoSquareId)) {
            if (!TextUtils.isEmpty(paintedEggEvent.squareId)) {
                curSquareId = paintedEggEvent.squareId
            }
            if (TextUtils.equals(curVideoSquareId, curSquareId)) {
                val curSquareEgg = ImmerseVideoTaskCache.squareTaskCache.get(curSquareId) as List<ITask>?
                if (curSquareEgg != null && curSquareEgg.isNotEmpty()) {
                    for (task in curSquareEgg) {
                        if (TextUtils.equals(task.taskId, paintedEggEvent.asId)) {
                            isCurTaskIdChange = true
                            break
                        }
                    }
                }

                if (isCurTaskIdChange) {
                    insertPaintedEgg(curSquareId, paintedEggEvent.asId, paintedEggEvent.nextPaintedEggTaskId)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GodLikeRefreshEvent) {

        // Reads the square, act and task ids from the event's map, then reloads flatbread info
        // once for each matching task in that act's list. Any exception, such as a failed cast of
        // a map value, is swallowed.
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

        // Only a checkout to the matching tab with a true open flag has an effect, and only with
        // the discovery adapter. That adapter's showTask is set only when
        // notifyOpenWebviewTaskCenter returns false.
        if (TextUtils.equals(event.tab, Util.d(""))) {
            val openTaskCenter = event.data[Util.d("")] as Boolean?
            if (openTaskCenter != null && openTaskCenter) {
                if (taskViewContainerAdapter is DiscoveryTaskViewContainerAdapter) {
                    // Fall back to showing the task container when the web task center was not opened
                    if (!(taskViewContainerAdapter as DiscoveryTaskViewContainerAdapter).notifyOpenWebviewTaskCenter()) {
                        (taskViewContainerAdapter as DiscoveryTaskViewContainerAdapter).showTask = true
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: NeteaseVipChangeEvent?) {

        // Ignores null events and type-2 events without a square. Otherwise the square must equal
        // the intent square, and then the loaded web view gets the new VIP level and tasks are
        // checked for refresh.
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

        // The upgrade dialog is rechecked only while the fragment is visible.
        if (fragment.isFragmentVisible()) {
            checkAndShowFlatBreadUpgradeDialog()
        }
    }

    /**
     * Lets a caller supply the ViewModel. initObserver later overwrites it with the fragment's own
     * ViewModel.
     */
    fun setImmerseTaskViewModel(immerseTaskViewModel: ImmerseTaskViewModel?) {
        this.immerseTaskViewModel = immerseTaskViewModel
    }
}
