/*
 * Builds router parameters with first argument 108 from two query parameters plus the full URI
 * text. The first value goes into the constructor, the second into extStr and the URI string into
 * extStr1, unless a Robust patch answers first.
 */
package com.netease.gl.router.adapter.scheme

import android.net.Uri

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.router.GlRouterParams
import com.netease.xcrash.Util

/**
 * 描述: 系统消息
 */
class SchemeSystemMessageAdapter : AbsSchemeAdapter() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun actionType(): String {
        return Util.d("")
    }

    override fun parse(uri: Uri?): GlRouterParams {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(uri), this, changeQuickRedirect, false, 81961, arrayOf<Class<*>>(Uri::class.java), GlRouterParams::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as GlRouterParams
        }
        var extParam = ""
        var mainParam = ""
        // If reading a parameter throws, any value read before the failure is kept, the other
        // stays an empty string, and the result is still built.
        try {
            mainParam = uri?.getQueryParameter(Util.d(""))?:""
            extParam = uri?.getQueryParameter(Util.d(""))?:""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val result = GlRouterParams(108, mainParam)
        result.extStr = extParam
        result.extStr1 = uri.toString()
        return result
    }
}
