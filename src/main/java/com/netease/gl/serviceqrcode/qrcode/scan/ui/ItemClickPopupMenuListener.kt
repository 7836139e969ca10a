/*
 * Handles taps on the action-sheet entries for one bound account. Each item's numeric action leads
 * to one of three things: the remark screen, a bind-time query, or an unbind confirmation, and the
 * owning fragment does the actual unbinding. When the SDK reports OTP as disabled, any tap only
 * shows an alert and closes the sheet. Each handler first offers the call to the Robust PatchProxy
 * and returns early if a patch takes it. The sheet is dismissed after every tap, but confirmation
 * dialogs stay open until one of their own buttons closes them.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.ui

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.dialog.ActionSheetDialog
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.glbase.ui.adpter.OnItemClickListener
import com.netease.gl.mkey.core.BoundUrsInfo
import com.netease.gl.serviceqrcode.R
import com.netease.gl.serviceqrcode.component.Sdks
import com.netease.xcrash.Util
import tracking.ViewClickTracker

/**
 * The activity hosts every dialog built here and the remark screen; ursInfo is the single account
 * that every action applies to, passed on by its urs.
 */
internal class ItemClickPopupMenuListener(private val currentActivity: FragmentActivity, private val actionDialog: ActionSheetDialog,
                                          private val fragment: QrcodeLoginPickMkeyBaseFragment, private val ursInfo: BoundUrsInfo)
    : OnItemClickListener<ActionSheetDialog.ActionItem> {

    override fun onClick(v: View, pos: Int, data: ActionSheetDialog.ActionItem) {
        // If a Robust patch reports it supports this call, the patched code has already run, so
        // the built-in handling is skipped.
        if (PatchProxy.proxy(arrayOf(v, pos, data), this, changeQuickRedirect, false, 119254, arrayOf(View::class.java, Int::class.java, ActionSheetDialog.ActionItem::class.java), Void.TYPE).isSupported) {
            return
        }
        // This check comes before the action switch, so no action runs while OTP is disabled; the
        // sheet is dismissed here because this path returns before the final dismiss.
        if (Sdks.compMKeySdk.isOtpDisabled()) {
            val dialog = CommonDialog(currentActivity)
            dialog.buildAsAlerter(Util.d(""), AppProfile.getContext().getString(R.string.qrcode_determine), true)
            dialog.show()
            actionDialog.dismiss()
            return
        }
        when (data.action) {
            // Action 4 opens the remark screen for this account with request code 1001, so its
            // result comes back to the activity under that code.
            4 -> Sdks.compMKeySdk.startToUrsRemark(currentActivity, ursInfo.urs, 1001)
            // Action 3 asks the fragment to look up when this account was bound.
            3 -> { fragment.queryBindTime(ursInfo.urs) }
            // Action 2 confirms and then unbinds through the fragment's OTP-less path, without the
            // ownership check that action 1 makes.
            2 ->  {
                val dialog = CommonDialog(currentActivity)
                dialog.buildAsAlerter(AppProfile.getContext().getString(R.string.qrcode_the_account_number_will_disappear_from_list_after_unbinding__are_you_sure_),
                        AppProfile.getContext().getString(R.string.qrcode_cancel),
                        AppProfile.getContext().getString(R.string.qrcode_determine),
                        true,
                        object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                ViewClickTracker.track(v)
                                if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 119260, arrayOf(View::class.java), Void.TYPE).isSupported) {
                                    return
                                }
                                // The captured dialog is this confirmation, so it closes only
                                // after the unbind has been started.
                                fragment.otpLessUnbind(ursInfo.urs)
                                dialog.dismiss()
                            }
                        })
                dialog.show()
            }
            // Action 1 gives cancel an explicit dismiss listener and checks ownership before
            // unbinding.
            1 -> {
                val dialog = CommonDialog(currentActivity)
                dialog.buildAsAlerter(AppProfile.getContext().getString(R.string.qrcode_the_account_number_will_disappear_from_list_after_unbinding__are_you_sure_),
                        AppProfile.getContext().getString(R.string.qrcode_cancel),
                        DismissDialogClickListener(dialog),
                        AppProfile.getContext().getString(R.string.qrcode_determine),
                        object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                ViewClickTracker.track(v)
                                if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 119259, arrayOf(View::class.java), Void.TYPE).isSupported) {
                                    return
                                }
                                // If the account is not one of this device's bound accounts, a
                                // separate error alert appears and the confirmation stays open
                                // underneath it.
                                if (!Sdks.compMKeySdk.isMyBoundInfo(ursInfo.urs)) {
                                    val dialog = CommonDialog(currentActivity)
                                    dialog.buildAsAlerter(AppProfile.getContext().getString(R.string.qrcode_error_prompt),
                                            AppProfile.getContext().getString(R.string.qrcode_you_have_not_bound_passport_account__please_return_and_re_enter_it_),
                                            AppProfile.getContext().getString(R.string.qrcode_determine),
                                            true)
                                    dialog.show()
                                } else {
                                    // Here dialog is the outer confirmation again, because the
                                    // shadowing val exists only inside the if branch.
                                    fragment.unbind(ursInfo.urs)
                                    dialog.dismiss()
                                }
                            }
                        },
                        true)
                dialog.show()
            }
            else -> {}
        }
        // Unknown actions also reach this line, so the sheet closes on every tap once OTP is
        // enabled.
        actionDialog.dismiss()
    }

    override fun onLongClick(v: View, pos: Int, data: ActionSheetDialog.ActionItem): Boolean {
        val result = PatchProxy.proxy(arrayOf(v, pos, data), this, changeQuickRedirect, false, 119255, arrayOf(View::class.java, Int::class.java, ActionSheetDialog.ActionItem::class.java), Boolean::class.javaPrimitiveType)
        // Without a patch, long clicks are never consumed.
        return if (result.isSupported) result.result as Boolean else false
    }

    /**
     * Robust sets this static hook, and each PatchProxy check in this class reads it.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
