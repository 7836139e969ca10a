/*
 * Handles the push helper's init-success callback by telling the mkey manager to set up push.
 * PushServiceTask registers this object when it starts the push helper.
 */
package com.netease.gl.global.task

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.app.Sdks
import com.netease.gl.servicepush.push.INgPushHelper

object PushServiceCallback : INgPushHelper.GlPushCallback {
    override fun onInitSuccess() {
        if (PatchProxy.proxy(
                arrayOf<Any?>(), this,
                changeQuickRedirect, false, 77126, arrayOf<Class<*>>(), Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Any exception from the mkey manager is printed and swallowed, so it never reaches the
        // push helper that called onInitSuccess.
        try {
            Sdks.compMKeySdk.mkeyManager().setNgPush()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
