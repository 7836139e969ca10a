package com.netease.gl.compfeed.immerseVideo

import android.view.View
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.immerseVideo.viewmodel.ImmerseTaskViewModel
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.log.LogDialogFragment
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.serviceact.bean.act.immerse.IReward
import com.netease.gl.serviceact.bean.act.immerse.ITask
import com.netease.gl.serviceact.proto.act.immerse.ApplyTaskPrizeProto
import com.netease.gl.servicegamecenter.event.RewardApplySuccessEvent
import com.netease.gl.servicegamecenter.proto.ApplyRewardV2Proto
import com.netease.permission.GLPermissionCallback2
import com.netease.permission.GLPermissionManager
import com.netease.permission.Permission
import com.netease.permission.PermissionConfig
import com.netease.xcrash.Util

class GameTaskDialogListFragment(): LogDialogFragment(), View.OnClickListener {

    private var squareId: String? = null

    private fun onRewardApplied(task: ITask, rewards: List<IReward>) {
        DialogMaker.dismissProgressDialog()
        TaskCenterRewardDialog(requireContext(), rewards, task.getTaskRewardSuccessTip(), task.getTaskRewardSuccessTitle())
            .show()

        getGameTaskListViewModel().reloadTask(squareId!!)
        EventbusUtil.post(RewardApplySuccessEvent())
    }

    private fun onRewardV2Applied(task: ITask, proto: ApplyRewardV2Proto?) {
        if (proto?.result?.isSuccess() == true && !proto.rewardInfoList.isNullOrEmpty()) {
            val rewards = mutableListOf<IReward>()
            proto.rewardInfoList?.forEach {
                if (it is IReward) {
                    rewards.add(it)
                }
            }
            TaskCenterRewardDialog(requireContext(), rewards, task.getTaskRewardSuccessTip(), task.getTaskRewardSuccessTitle())
                .show()

            getGameTaskListViewModel().reloadTask(squareId!!)
            EventbusUtil.post(RewardApplySuccessEvent())
        } else {

            ToastUtil.showToast(
                context,
                if (proto?.result?.message.isNullOrBlank()) {
                    Util.d("")
                } else {
                    proto?.result?.message
                }
            )

        }
    }

    private fun onRewardV2ApplyFailed(e: Throwable) {
        ToastUtil.showToast(context, Util.d(""))
    }

    private fun onRewardApplyFailed(e: Throwable) {
        DialogMaker.dismissProgressDialog()
        ToastUtil.showToast(context,
            if (e is ImmerseTaskViewModel.XyqTaskThrowable) {
                e.str
            } else {
                Util.d("")
            }
        )
    }

    private fun onRewardAppliedNotified(task: ITask, rewards: List<IReward>) {
        DialogMaker.dismissProgressDialog()
        TaskCenterRewardDialog(requireContext(), rewards, task.getTaskRewardSuccessTip(), task.getTaskRewardSuccessTitle())
            .show()

        getGameTaskListViewModel().reloadTask(squareId!!)
        EventbusUtil.post(RewardApplySuccessEvent())
    }

    private fun onRewardApplyFailedNotified(e: Throwable) {
        DialogMaker.dismissProgressDialog()
        ToastUtil.showToast(context,
            if (e is ImmerseTaskViewModel.XyqTaskThrowable) {
                e.str
            } else {
                Util.d("")
            }
        )
    }

    private fun onTaskPrizeApplied(task: ITask, proto: ApplyTaskPrizeProto?) {
        if (proto?.result?.isSuccess() == true && !proto.prizeInfoList.isNullOrEmpty()) {
            val rewards = mutableListOf<IReward>()
            proto.prizeInfoList?.forEach {
                if (it is IReward) {
                    rewards.add(it)
                }
            }
            TaskCenterRewardDialog(requireContext(), rewards, task.getTaskRewardSuccessTip(), task.getTaskRewardSuccessTitle())
                .show()

            // Unlike the other reward results, no RewardApplySuccessEvent is posted here
            getGameTaskListViewModel().reloadTask(squareId!!)
        } else {

            ToastUtil.showToast(
                context,
                if (proto?.result?.message.isNullOrBlank()) {
                    Util.d("")
                } else {
                    proto?.result?.message
                }
            )

        }
    }

    private fun resolveGameStatus(pair: Pair<*, *>) =
        Sdks.serviceGameCenterSdk.gameAppPackagerStatusHelper()
            .getStatus(pair.first as String, pair.second as String)

    private fun onDoTaskPermissionChecked(it: Boolean?) {
        if (it != null && !it || RepoHelper.isLogined()) {
            GLPermissionManager.get().inject(this)
                .request(DoTaskPermissionCallback(this), PermissionConfig.Builder().addPermission(Util.d(""))
                    .setExplanation(
                        AppProfile.getContext()
                            .getString(R.string.base_permission_camera_single_introduce1)
                    )
                    .build())
        } else if (!RepoHelper.isLogined()) {
            Sdks.serviceAccountSdk
                .ui().startLogin(LoginIntentBuilder.with(context))
        }
    }

}

private class DoTaskPermissionCallback(fragment: GameTaskDialogListFragment): GLPermissionCallback2<GameTaskDialogListFragment>(fragment) {

    override fun onPermissionsGranted(
        receiver: GameTaskDialogListFragment,
        requestCode: Int,
        perms: MutableList<Permission>
    ) {
    }

    override fun onPermissionsDenied(
        receiver: GameTaskDialogListFragment,
        requestCode: Int,
        perms: MutableList<Permission>
    ) {
    }
}
