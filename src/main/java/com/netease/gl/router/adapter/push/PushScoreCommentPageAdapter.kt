/*
 * Maps push notifications of jump type 23 to one fixed route and ignores what the notification
 * contains.
 */
package com.netease.gl.router.adapter.push

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.router.GlRouterParams
import com.netease.gl.serviceim.business.system.model.SystemNotificationEntity

class PushScoreCommentPageAdapter : AbsPushAdapter() {
    override fun jumpType(): Int {
        return 23
    }

    /**
     * Unless a patch handles it, any entity, null included, gives GlRouterParams with 136 and an
     * empty string.
     */
    override fun parse(t: SystemNotificationEntity?): GlRouterParams {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 81700, arrayOf<Class<*>>(SystemNotificationEntity::class.java), GlRouterParams::class.java)
        return if (result.isSupported) {
            result.result as GlRouterParams
        } else {
            GlRouterParams(136, "")
        }
    }

    companion object {
        /**
         * This stays null unless a patch is installed, and while it is null each PatchProxy check
         * falls through to the body.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
