/*
 * Handles the scheme action named by Util.d and passes the whole uri text as the second argument
 * of router params built with 143.
 */
package com.netease.gl.router.adapter.scheme

import android.net.Uri
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.router.GlRouterParams
import com.netease.xcrash.Util

class SchemeColumnRecommendStreamAdapter : AbsSchemeAdapter() {
    override fun actionType(): String {
        return Util.d("")
    }

    override fun parse(uri: Uri?): GlRouterParams {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(uri), this, changeQuickRedirect, false, 81767, arrayOf<Class<*>>(Uri::class.java), GlRouterParams::class.java)
        return if (result.isSupported) {
            result.result as GlRouterParams
        } else {
            // No extras are set, so the uri text can be read only from the constructor argument.
            GlRouterParams(143, uri.toString())
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
