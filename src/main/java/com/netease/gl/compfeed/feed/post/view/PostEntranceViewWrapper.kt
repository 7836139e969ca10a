/*
 * Ignores fast repeat clicks, then asks the bound Verification whether to run its action or to
 * open login through the account SDK using the wrapped view's context.
 */
package com.netease.gl.compfeed.feed.post.view

import android.view.View
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.mkey.util.Utils
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder

/**
 * 业务方负责view的显隐，并且在业务方点击view的时候调用onClick，内部会根据verification决定是否由业务方处理点击事件，或者启动登录sdk
 */
class PostEntranceViewWrapper(val view: View) {

    interface Verification {
        fun action()
        fun canIfWant(): Boolean
    }

    private var verification: Verification? = null

    /**
     * Replaces any earlier verification, so only the latest one decides.
     */
    fun bindVerification(verification: Verification) {
        this.verification = verification
    }

    fun onClick() {
        if (!Utils.isFastClick()) {
            // With no Verification bound, a click does nothing.
            verification?.let {
                if (it.canIfWant()) {
                    it.action()
                } else {
                    Sdks.serviceAccountSdk.ui()
                        .startLogin(LoginIntentBuilder.with(view.context))
                }
            }
        }
    }
}
