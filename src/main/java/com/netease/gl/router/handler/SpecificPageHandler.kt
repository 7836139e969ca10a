/*
 * Dispatches route action 95 to a special page based on the route value. The one handled value
 * leads to the mkey main page, which opens only after an entrance switch, a login check and an
 * activation check pass.
 */
package com.netease.gl.router.handler

import android.content.Context
import com.netease.gl.R
import com.netease.gl.app.Sdks
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.mkey.intent.MkeyMainPageIntentBuilder
import com.netease.gl.router.GlRouterParams
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.xcrash.Util

/**
 * 跳转特殊页面
 */
class SpecificPageHandler : AbsRouterHandler() {

    override fun actionType(): Int = 95

    override fun handle(context: Context?, params: GlRouterParams) {
        val value = params.value
        val extStr = params.extStr
        when (value) {
            // Any other value matches no branch, so the route does nothing.
            Util.d("") -> handleMkey(context)
        }
    }

    private fun handleMkey(context: Context?) {
        // The checks run in order. A closed entrance exits silently, a logged-out user goes to
        // login, and an unactivated key shows a toast pointing to the Me tab.
        if (!Sdks.compMKeySdk.isKeyEntranceOpen()) {
            return
        }
        if(!RepoHelper.isLogined()) {
            Sdks.serviceAccount.ui().startLogin(LoginIntentBuilder.with(context))
        } else if(!Sdks.compMKeySdk.isKeyActivation()) {
            ToastUtil.showToast(context, context?.getString(R.string.mkey_not_active_please_go_me_tab))
        } else {
            // With a null context, the main page is not started.
            context?.let {
                Sdks.compMKeySdk.getMkeyMainPageHelper().startAssertActivation(MkeyMainPageIntentBuilder.with(it))
            }
        }
    }
}
