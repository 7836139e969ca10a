package com.netease.gl.compfeed.feed.list.sub.discoveryvideo.task

import android.content.Context
import android.text.TextUtils
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.discovery.vip.NeteaseVipVideoConfig
import com.netease.gl.compfeed.feed.list.dialog.VideoStreamPounceFaceCashDialog
import com.netease.gl.compfeed.feed.list.dialog.VideoStreamPounceFaceCurrencyDialog
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.AbsVideoStreamFragment
import com.netease.gl.compfeed.feed.util.VideoToastUtil
import com.netease.gl.compfeed.immerseVideo.model.WelfareRewardApplyWrap
import com.netease.gl.compfeed.immerseVideo.task.BaseTaskPublisher
import com.netease.gl.compfeed.immerseVideo.task.TaskDataCenter
import com.netease.gl.compfeed.immerseVideo.task.TaskViewLeftContainer
import com.netease.gl.compfeed.immerseVideo.viewmodel.ImmerseTaskViewModel
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.sdk.dialogqueue.DialogQueuePriority
import com.netease.gl.service.sdk.dialogqueue.interfaces.IDialog
import com.netease.gl.serviceact.bean.act.flatbread.FlatbreadInfo
import com.netease.gl.serviceact.bean.act.immerse.AutoClamModal
import com.netease.gl.serviceact.bean.act.immerse.FlatBread
import com.netease.gl.serviceact.bean.act.immerse.WelfareUpgradeModal
import com.netease.xcrash.Util
import java.util.Calendar

class OldWelfareVideoFragmentTask(private val fragment: AbsVideoStreamFragment) : VideoFragmentTask() {

    private var immerseTaskViewModel: ImmerseTaskViewModel? = null
    private var publisher: BaseTaskPublisher? = null
    private var flatBreadFaceDialogBuilder: (() -> IDialog)? = null
    private var llTaskContainerLeft: TaskViewLeftContainer? = null
    private var squareId: String? = null
    private var roleId: String? = null

    private fun offerFlatBreadFaceDialog(context: Context, taskInfo: FlatbreadInfo?, eventInfo: FlatBread?, squareId: String?) {
        if (taskInfo == null) return
        // The dialog is only built when the queue gets to it
        flatBreadFaceDialogBuilder = {
            taskInfo.priCurrencyGift!!.isGifted = false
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

    private fun toastFlatBreadFaceDialog(
        context: Context,
        taskInfo: FlatbreadInfo?,
        eventInfo: FlatBread?,
        squareId: String
    ) {
        taskInfo ?: return
        immerseTaskViewModel!!.confirmFlatbreadGift(squareId, taskInfo.actId, taskInfo.taskId)

        val isCash = TextUtils.equals(taskInfo.priActFlatBreadCurrencyDTO!!.type, Util.d(""))
        val defaultDesc = Util.d("")
        val prefix = defaultDesc
        (if (isCash) {
            buildString {
                append(defaultDesc)
                append(taskInfo.priCurrencyGift?.grantAmount ?: "")
                append(taskInfo.priActFlatBreadCurrencyDTO?.unit)
                eventInfo?.pushFaceText?.let {
                    append("$it")
                }
            }
        } else {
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

    private fun showVipEntrance() {
        llTaskContainerLeft?.initVipEntrance(fragment)
        publisher?.showVipTaskLd()?.observe(fragment) { config: NeteaseVipVideoConfig? ->
            llTaskContainerLeft?.showVipEntrance(config, publisher?.squareId)
        }
    }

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
}
