/*
 * Opens the interaction-notification screen when the isIMV2 A/B flag is on, and otherwise a
 * session through NimUIKitImpl.startObsaTorSession. A null context does nothing.
 */
package com.netease.gl.router.handler

import android.content.Context
import com.netease.gl.app.Sdks
import com.netease.gl.impl.NimUIKitImpl
import com.netease.gl.router.GlRouterParams
import com.netease.gl.ui.activity.InteractionNotificationActivity
import com.netease.xcrash.Util

/**
 * 跳转到评论界面
 */
class ScoreCommentPageHandler : AbsRouterHandler() {

    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }

    override fun actionType(): Int {
        return 136
    }

    override fun handle(context: Context?, params: GlRouterParams) {
        if (context != null) {
            // Starts false, so an exception from the A/B lookup is printed and the handler falls
            // back to the session screen.
            var isIMV2 = false
            try {
                isIMV2 = Sdks.serviceConfigSdk.abtestHelper().isIMV2
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (isIMV2) {
                InteractionNotificationActivity.start(context)
            } else {
                NimUIKitImpl.startObsaTorSession(context, Util.d(""))
            }
        }
    }
}
