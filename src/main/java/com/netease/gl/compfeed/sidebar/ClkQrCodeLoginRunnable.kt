/*
 * Starts the service-account login screen from the fragment's activity when run.
 */
package com.netease.gl.compfeed.sidebar

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder

internal class ClkQrCodeLoginRunnable(
        private val fragment: GlDrawerFragment25
) : Runnable {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun run() {
        if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 68489, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            // The fragment's activity is read when run executes rather than at construction, so it
            // is whatever activity the fragment has at that moment.
            Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(fragment.activity))
        }
    }
}
