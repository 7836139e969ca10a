/*
 * Runnable that opens the account SDK's login screen. It builds the login intent from the
 * fragment's activity as it is when run is called, not when the runnable is created. Nothing
 * happens when the proxy reports a redirect.
 */
package com.netease.gl.business.home.fragment

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder

class LoginRunnable(private val fragment: ChatRoomMessageTabFragment) :
    Runnable {
    override fun run() {
        if (PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                6783,
                arrayOfNulls<Class<*>>(0),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        val sdk = Sdks.serviceAccountSdk.ui()
        val builder = LoginIntentBuilder.with(fragment.activity)
        sdk.startLogin(builder)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect ?= null
    }
}
