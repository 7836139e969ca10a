/*
 * Turns CMS config entries of type 92 into one of three game routes. The config value is compared
 * against the three strings held in the companion object, and parse returns route type 69, 3 or 67
 * with no value. A supported PatchProxy result replaces this choice.
 */
package com.netease.gl.router.adapter.cms

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.router.GlRouterParams
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.xcrash.Util

class CmsDiscoveryGameType1Adapter : AbsCmsAdapter() {
    companion object {
        private val GAME_CENTER = Util.d("")
        private val GAME_CLASSIFY = Util.d("")
        private val GAME_BOOK = Util.d("")
        @kotlin.jvm.JvmField
        var changeQuickRedirect : ChangeQuickRedirect? = null
    }

    override fun configType(): Int {
        return 92
    }

    override fun parse(config: AppConfigEntity?): GlRouterParams {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(config), this, changeQuickRedirect, false, 81458,
                arrayOf(AppConfigEntity::class.java), GlRouterParams::class.java)
        if (result.isSupported) {
            return result.result as GlRouterParams
        }
        // when compares with equals and the first matching branch wins, so if two constants hold
        // the same string, the earlier branch takes it. A value equal to none of the constants
        // falls through to route type 3, the same route as GAME_CLASSIFY.
        when(config?.value) {
            GAME_CENTER -> return GlRouterParams(69, null)
            GAME_CLASSIFY -> return GlRouterParams(3, null)
            GAME_BOOK -> return GlRouterParams(67, null)
        }
        return GlRouterParams(3, null)
    }
}
