/*
 * Runnable that opens the account SDK's login screen for the account in the given AuthEntity.
 * Unless PatchProxy takes over, run builds a LoginIntentBuilder bound to the activity, with
 * history disallowed, SMS auto-send on for mobile auth, the email entrance hidden and GL login
 * turned off. It then passes the builder to startLoginForResult on the UI part of
 * serviceAccountSdk.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.ui

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.serviceaccount.db.entity.AuthEntity
import com.netease.gl.serviceaccount.ui.AccountUiSdk
import com.netease.gl.serviceqrcode.component.Sdks

class GlQrcodeLoginInfoRunnable(
        private val activity: QrCodeLoginPickUrsMixedActivity,
        private val authEntity: AuthEntity) : Runnable {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }


    override fun run() {
        if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 106611, arrayOf<Class<*>>(), Void.TYPE).
                isSupported) {
            val builder = LoginIntentBuilder.with(activity)
                    .setDisallowHistory(true)
                    .setIndex(1)
                    .setAccount(authEntity.account)
                    .setMobileAuthAutoSendSms(true)
                    .setMobileAuthShowEmailEntrance(false).setNeedLoginGl(false)

            val sdk: AccountUiSdk = Sdks.serviceAccountSdk.ui()
            sdk.startLoginForResult(builder, 1004)
        }

    }
}
