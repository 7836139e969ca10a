/*
 * Turns a scheme URI into router parameters carrying first argument 122 and one query parameter's
 * value, after giving an installed Robust patch the chance to answer first.
 */
package com.netease.gl.router.adapter.scheme

import android.net.Uri

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.router.GlRouterParams
import com.netease.xcrash.Util

/**
 * 描述: 查看贡献草稿列表
 */
class SchemeSyncContributionDraftListAdapter : AbsSchemeAdapter() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun actionType(): String {
        return Util.d("")
    }

    override fun parse(uri: Uri?): GlRouterParams {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(uri), this, changeQuickRedirect, false, 81957, arrayOf<Class<*>>(Uri::class.java), GlRouterParams::class.java)
        if (result.isSupported) {
            return result.result as GlRouterParams
        }
        // A null uri and a missing parameter both fall back to an empty string, so GlRouterParams
        // never gets null here.
        return GlRouterParams(122, uri?.getQueryParameter(Util.d("")) ?: "")
    }
}
