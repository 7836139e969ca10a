/*
 * Schedules a one-shot dialog about the account that a ticket login switched to. delayShow builds
 * the message off the main thread, waits the given delay, then hands it to offerInternal on the
 * main thread. offerInternal shows a dialog on whatever activity is current at that moment. When
 * that activity is a BaseAuthActivity, the pending work is registered with its view model.
 */
package com.netease.gl.serviceaccount.dialog

import android.content.Context
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.gl.service.base.base.ui.BaseAuthActivity
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceaccount.account.intent.AccountManagerIntentBuilder
import com.netease.gl.serviceaccount.component.Sdks
import com.netease.xcrash.Util
import java.util.concurrent.TimeUnit

class TicketLoginSuccessDialog(context: Context) : CommonDialog(context) {

    companion object {

        @JvmStatic
        fun delayShow(ticketAccount: String?, accountBeforeTicket: String?, delayMilliSec: Long = 3_000L) {
            // Nothing is scheduled when no user is logged in or the auth repo is null.
            if (!RepoHelper.isLogined()) return
            RepoHelper.getAuthRepo()?.let { authRepo ->
                Rx2Creator.createObservable {
                    // Null accounts count as empty, so two nulls match; a match yields an empty
                    // message, which offerInternal drops.
                    val isSameAccount = accountBeforeTicket.orEmpty() == (authRepo.loggedInEntity.account ?: "")
                    if (isSameAccount) "" else Util.d("") + ticketAccount.orEmpty() + Util.d("")
                }
                    .delay(delayMilliSec, TimeUnit.MILLISECONDS)
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe({ offerInternal(it) }, Rx2Creator.emptyThrowable())
                    .apply {
                        // Any failure while registering is swallowed, and the already started
                        // subscription keeps running.
                        try {
                            (BaseActivityManager.getInstance().currentActivity as? BaseAuthActivity)?.defaultViewModel?.addDispose(this)
                        } catch (e:Exception){

                        }
                    }
            }
        }

        private fun offerInternal(content: String?) {
            // The activity is looked up after the delay, not when delayShow was called.
            val activity = BaseActivityManager.getInstance().currentActivity ?: return
            if (content.isNullOrBlank()) return
            val dialog = TicketLoginSuccessDialog(activity)
            dialog.setTitle(Util.d(""))
            dialog.setContent(content)

            // The dialog can only be closed through its two actions.
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)

            dialog.setLeftAction(Util.d("")) {
                try {
                    dialog.dismiss()
                    // The dialog is dismissed before the account manager is started; errors are
                    // only printed.
                    Sdks.serviceAccountSdk.ui().startAccountManager(AccountManagerIntentBuilder.with(it.context))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            dialog.setRightAction(Util.d("")) {
                try {
                    dialog.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            dialog.show()
        }
    }

}
