/*
 * Controls an entry that opens a web page, hidden for logged-in non-URS accounts. onInit runs the
 * base setup, then recomputes visibility from the auth repository and notifies the host. onUnAuth
 * re-enables it. enter logs and updates the red dot, asks the host to confirm authorization, and
 * only then builds the address and launches it in the H5 web container.
 */
package com.netease.gl.self.entrance.controller

import android.content.Context

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.R
import com.netease.gl.app.Sdks
import com.netease.gl.self.config.ZenroTro
import com.netease.gl.self.entrance.EntranceHost
import com.netease.xcrash.Util

class BindingCCliveController(config: ZenroTro.ItemConfig, entranceHost: EntranceHost) :
    EntranceItemController(config, entranceHost) {
    override fun enter(context: Context) {
        if (PatchProxy.proxy(
                arrayOf<Any>(context),
                this,
                changeQuickRedirect,
                false,
                83165,
                arrayOf<Class<*>>(Context::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }

        logEnter()
        enterUpdateRedDot()

        // If the host's auth check fails, the method stops here; logging and the red dot update
        // have already happened, but no page opens.
        if (!entranceHost.checkHostAuthState()) {
            return
        }

        val prefix = Util.d("")
        // The middle segment is added only in test builds; elsewhere it is empty, so the address
        // is just the prefix followed by the suffix.
        val env = if (com.netease.gl.app.Sdks.serviceBaseSdk.buildConfigHelper().isTest) Util.d("") else ""
        val suffix = Util.d("")
        com.netease.gl.app.Sdks.serviceH5Sdk.webLaunchUtil().launch(context, "${prefix}${env}${suffix}")
    }

    init {
        defaultIconRedId = R.drawable.ic_self_page_entrance_binding_cclive
        enable = true
    }

    override fun onInit(beforeUpdateController: EntranceItemController?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(beforeUpdateController),
                this,
                changeQuickRedirect,
                false,
                83164,
                arrayOf<Class<*>>(EntranceItemController::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }

        super.onInit(beforeUpdateController)
        checkVisible()

    }

    override fun onUnAuth() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 83166, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        enable = true
    }

    private fun checkVisible() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 83167, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        val repo = entranceHost.hostDefaultViewModel.authRepo
        val entity = repo?.getLoggedInEntity()
        // Enabled when the repo is null, nobody is logged in, or the logged-in entity is a URS
        // account; disabled only for a logged-in non-URS entity.
        enable = !(entity != null && entity.isNotUrsAccount())

        notifyUpdate()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
