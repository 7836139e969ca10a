/*
 * Fetches a game's gift information and leads the user toward applying for its rewards.
 * applyReward loads the gift for one role, then either opens the applying dialog or shows a toast.
 * The appKey overload of oneClickApply fetches the gift without a role and passes the result to
 * the GiftInfo overload. That overload checks login, reads the user's roles once, and either
 * starts game selection or opens the confirm dialog. Each network or data step shows a loading
 * dialog first and dismisses it on both success and error.
 */
package com.netease.gl.servicegamecenter.giftcenter.helper

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils

import androidx.lifecycle.Observer

import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.CollectionUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.servicegamecenter.R
import com.netease.gl.servicegamecenter.Sdks
import com.netease.gl.servicegamecenter.bean.GiftInfo
import com.netease.gl.servicegamecenter.bean.GiftRewardBag
import com.netease.gl.servicegamecenter.giftcenter.GiftCenterLogHelper
import com.netease.gl.servicegamecenter.giftcenter.dialog.GiftConfirmDialog
import com.netease.gl.servicegamecenter.giftcenter.dialog.GiftRewardApplyingDialog
import com.netease.gl.serviceim.business.game.model.RoleEntity
import io.reactivex.functions.Consumer

object GameGiftRewardHelper {

    fun applyReward(context: Context, appKey: String?, role: RoleEntity?) {
        applyReward(context, appKey, role, false)
    }

    @SuppressLint("CheckResult")
    fun applyReward(context: Context, appKey: String?, role: RoleEntity?, hideActionBtn: Boolean) {
        // Returns silently, with no loading dialog, when any input or the repository is missing.
        if (role == null || TextUtils.isEmpty(appKey) || RepoHelper.getGameCenterRepo() == null) {
            return
        }
        DialogMaker.showLoadingDialog(context)
        val gift = RepoHelper.getGameCenterRepo()?.getGift(appKey, role.roleId, role.server)
        gift?.compose(Rx2Schedulers.observableIoToMain())?.subscribe(Consumer { giftInfo ->
            DialogMaker.dismissProgressDialog()
            // Collects only the reward bags not yet applied for. For example, three bags with two
            // already flagged leave one, which is enough to open the dialog. The dialog still
            // receives the whole giftInfo, not this filtered list.
            val rewards = mutableListOf<GiftRewardBag>()
            if (giftInfo?.rewardBag != null) {
                for (reward in giftInfo.rewardBag) {
                    if (reward != null && !reward.isHasApplyFlag()) {
                        rewards.add(reward)
                    }
                }
            }
            if (CollectionUtil.isNoEmpty(rewards)) {
                GiftRewardApplyingDialog(context, role, giftInfo, hideActionBtn).show()
            } else {
                ToastUtil.showToast(context, ContextProvider.getGlobalContext().getString(R.string.gift_all_applyed))
            }
        }, Consumer {
            // On error the loading dialog is dismissed and no message is shown.
            DialogMaker.dismissProgressDialog()
        })
    }

    fun oneClickApply(giftInfo: GiftInfo?) {
        oneClickApply(giftInfo, null)
    }

    /**
     * The callback, when given, is handed on to the confirm dialog.
     */
    fun oneClickApply(giftInfo: GiftInfo?, callback: ((RoleEntity) -> Unit)?) {
        if (giftInfo?.appInfo == null) {
            return
        }
        val currentActivity = BaseActivityManager.getInstance().currentActivity
        // The current activity hosts every later dialog and screen, so a finishing or destroyed
        // one stops the flow.
        if (currentActivity == null || currentActivity.isFinishing || currentActivity.isDestroyed) {
            return
        }
        if (!RepoHelper.isLogined()) {
            Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(currentActivity))
            return
        }
        if (RepoHelper.getUInfoRepo() == null) {
            return
        }
        DialogMaker.showLoadingDialog(currentActivity)
        val myRoleLiveData = RepoHelper.getUInfoRepo()?.myRoles
        // observeForever is not tied to a lifecycle, so the observer removes itself in its first
        // onChanged. Without that, every later change to the role list would open another dialog.
        myRoleLiveData?.observeForever(object : Observer<List<RoleEntity?>?> {
            override fun onChanged(roles: List<RoleEntity?>?) {
                myRoleLiveData?.removeObserver(this)
                DialogMaker.dismissProgressDialog()
                val needBindRoles = mutableListOf<RoleEntity>()
                roles?.forEach {
                    // A role counts as bound when its appKey matches the gift's app.
                    if (TextUtils.equals(it!!.appKey, giftInfo.appInfo!!.appKey)) {
                        needBindRoles.add(it)
                    }
                }
                // With no matching role, the user is sent to game selection for that appKey, and
                // no dialog opens.
                if (CollectionUtil.isEmpty(needBindRoles)) {//未绑定
                    Sdks.serviceAccountSdk.ui().startSelectGameActivityWithAppKey(currentActivity, giftInfo.appInfo!!.appKey)
                } else {//已绑定
                    // The wrapper accepts a nullable role and calls the callback only when the
                    // role is non-null. A null callback stays null.
                    GiftConfirmDialog(currentActivity, giftInfo, needBindRoles, callback?.let { cb -> { role: RoleEntity? -> role?.let(cb) } }).show()
                    GiftCenterLogHelper.logExpInfoPageWelfarePopups()
                }
            }
        })
    }

    @SuppressLint("CheckResult")
    fun oneClickApply(appKey: String?) {
        if (TextUtils.isEmpty(appKey) || RepoHelper.getGameCenterRepo() == null) {
            return
        }
        val currentActivity = BaseActivityManager.getInstance().currentActivity
        if (currentActivity == null || currentActivity.isFinishing || currentActivity.isDestroyed) {
            return
        }
        DialogMaker.showLoadingDialog(currentActivity)
        // Empty role id and server request the gift without naming any role.
        RepoHelper.getGameCenterRepo()?.getGift(appKey, "", "")
            ?.compose(Rx2Schedulers.observableIoToMain())
            ?.subscribe(Consumer { giftInfo ->
                DialogMaker.dismissProgressDialog()
                oneClickApply(giftInfo)
            }, Consumer {
                DialogMaker.dismissProgressDialog()
            })
    }
}
