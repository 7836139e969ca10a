/*
 * Drives the account magic box entry on the self page. It sets the default icon at construction.
 * When entered, it logs, updates the red dot through the base class and sends a tracking event
 * tagged with the host page id, then starts AccountFunctionBoxActivity.
 */
package com.netease.gl.self.entrance.controller

import android.content.Context

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.R
import com.netease.gl.app.Sdks
import com.netease.gl.self.config.ZenroTro
import com.netease.gl.self.entrance.EntranceHost
import com.netease.gl.ui.activity.AccountFunctionBoxActivity
import com.netease.xcrash.Util

class AccountMagicBoxController(config: ZenroTro.ItemConfig, entranceHost: EntranceHost): EntranceItemController(config, entranceHost) {
    init {
        defaultIconRedId = R.drawable.ic_self_page_entrance_account_magic_box
    }

    override fun enter(context: Context) {
        // When a Robust patch is installed and reports that it handles this call, the patched code
        // replaces the whole method and every step below is skipped.
        if (PatchProxy.proxy(
                arrayOf<Any>(context),
                this,
                changeQuickRedirect,
                false,
                83163,
                arrayOf<Class<*>>(Context::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }

        logEnter()
        enterUpdateRedDot()
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), entranceHost.hostPageId)
        AccountFunctionBoxActivity.start(context)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
