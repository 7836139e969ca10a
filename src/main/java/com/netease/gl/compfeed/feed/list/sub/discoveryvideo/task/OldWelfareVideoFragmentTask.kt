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

class OldWelfareVideoFragmentTask(private val fragment: AbsVideoStreamFragment, private val intent: Intent) : VideoFragmentTask() {

    private var immerseTaskViewModel: ImmerseTaskViewModel? = null

    private var taskViewContainerAdapter: BaseTaskViewContainerAdapter? = null

    private var hideMissionCenter = false

    private var showTask = false

    private var llTaskContainer: TaskViewContainer? = null

    private var llTaskContainerLeft: TaskViewLeftContainer? = null

    private var fromWelfare = false

    private var fromDrinkSleepTask = false

    private var todoTaskId: String? = null

    private var squareId: String? = null
    private var server: String? = null
    private var roleId: String? = null
    private var streamId: String? = null
    private var streamInfo: String? = null
    private var subMissionEntry: String? = null

    private val mTaskNotifyHelper: NotifyHelper<TaskAlertEntity, TaskAlertEntity> = VideoNotifyHelper()

    private var widgetTaskDialogBuilder: (() -> IDialog)? = null
    private var dialogSleepApplyBuilder: (() -> IDialog)? = null
    private var dialogTaskContinueSignInBuilder: (() -> IDialog)? = null
    private var autoShowSignInDialogBuilder: (() -> IDialog)? = null
    private var dialogVideoRedPacketBuilder: (() -> IDialog)? = null
    private var flatBreadUpdateDialogBuilder: (() -> IDialog)? = null
    private var flatBreadFaceDialogBuilder: (() -> IDialog)? = null

    private var publisher: BaseTaskPublisher? = null
    private var vipWelfareRewardInfo: VipWelfareRewardInfo? = null

    private fun autoApplyReward(welfareRewardApplyWrap: WelfareRewardApplyWrap?, callback: SimpleCallback<Pair<MutableList<RewardInfo>?, MutableList<IReward>?>?>) {
        immerseTaskViewModel!!.autoApplyReward(welfareRewardApplyWrap, callback)
    }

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
                        if (flatBreadUpgradeInfo != null && TextUtils.equals(f.secActFlatBreadCurrencyDTO!!.id, flatBreadUpgradeInfo.currencyId)) {
                            flatBreadUpgradeInfo.iconUrl = f.secActFlatBreadCurrencyDTO!!.icon
                            flatBreadUpgradeInfo.gainString = flatBreadUpgradeInfo.amount.toString() + f.secActFlatBreadCurrencyDTO!!.unit
                            flatBreadUpgradeInfo.currencyString = Util.d("") + flatBreadUpgradeInfo.exchangePriAmount.toString() + f.priActFlatBreadCurrencyDTO!!.unit
                            flatBreadUpdateDialogBuilder = { VideoStreamPounceFaceUpgradeDialog(fragment, flatBreadUpgradeInfo) }
                            Sdks.serviceDialogQueueSdk.offer(DialogQueuePriority.VideoStreamFlatBreadUpgrade, flatBreadUpdateDialogBuilder, fragment)
                        }
                    }
                }
            }
        }
    }

    private fun checkAndShowFlatBreadFaceDialog() {
        val act = getCurrentFlatbreadAct() ?: return
        val squareId = act.squareId
        val taskList = TaskDataCenter.getTaskList(act.actId)
        val context = fragment.getContext() ?: return
        if (act.flatBreadList != null && taskList != null && !taskList.isEmpty()) {
            for (task in taskList) {
                if (task is FlatbreadInfo) {
                    val info = task
                    if (info.priActFlatBreadCurrencyDTO != null && info.priCurrencyGift != null) {
                        val currencyGift = info.priCurrencyGift
                        if (currencyGift!!.gifted) {
                            for (flatBread in act.flatBreadList!!) {
                                if (TextUtils.equals(flatBread.asId, info.id)) {
                                    val m = Sdks
                                        .getServiceConfigSdk()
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
                                        offerFlatBreadFaceDialog(context, info, flatBread, squareId)
                                    })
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
            val cache = ImmerseVideoTaskCache.getImmerseVideoTaskCache().get(squareId)
            if (cache != null) {
                val taskList = TaskDataCenter.getTaskList(cache.actId)
                val signInTask = ListUtils.find(taskList) { it is ActSignInInfo }
                if (signInTask is ActSignInInfo) {
                    if (!signInTask.signInToday) {
                        val key = String.format(Util.d(""), squareId)
                        val uInfoRepo = RepoHelper.getUInfoRepo()
                        if (uInfoRepo != null) {
                            uInfoRepo.getSettingOrEmptyRx(key).subscribe(Consumer {
                                if (!TimeUtil.isSameDay(StringUtil.stringToLong(it, 0), System.currentTimeMillis())) {
                                    autoShowSignInDialogBuilder = {
                                        DialogTaskContinueSignInV2(
                                            fragment,
                                            getImmerseTaskViewModel(),
                                            squareId,
                                            signInTask as ActSignInInfo,
                                            null
                                        )
                                    }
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
}
