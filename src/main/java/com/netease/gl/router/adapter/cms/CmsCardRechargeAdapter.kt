/*
 * Maps CMS config entries of type 119 to route type 116. parse copies the config value into both
 * the route value and extStr1, and a null config or value becomes an empty string in each place. A
 * supported PatchProxy result takes precedence over this body.
 */
package com.netease.gl.router.adapter.cms

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.router.GlRouterParams
import com.netease.gl.serviceconfig.config.AppConfigEntity

class CmsCardRechargeAdapter : AbsCmsAdapter() {
    override fun configType(): Int {
        return 119
    }

    override fun parse(config: AppConfigEntity?): GlRouterParams {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(config), this, changeQuickRedirect, false, 81444,
                arrayOf(AppConfigEntity::class.java), GlRouterParams::class.java)
        if (result.isSupported) {
            return result.result as GlRouterParams
        }
        return GlRouterParams(116, config?.value ?: "").apply {
            extStr1 = config?.value ?: ""
        }
    }
    companion object {
        @kotlin.jvm.JvmField
        var changeQuickRedirect : ChangeQuickRedirect? = null
    }
}
