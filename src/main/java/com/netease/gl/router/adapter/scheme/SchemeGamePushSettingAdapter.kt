/*
 * Produces GlRouterParams from 107 and one query parameter of a routing Uri, with the Uri text in
 * extStr1. The lookup is guarded so a failure leaves the empty default, and each overload first
 * defers to a supported PatchProxy patch.
 */
package com.netease.gl.router.adapter.scheme

import android.net.Uri
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.router.GlRouterParams
import com.netease.xcrash.Util

/**
 * 功能描述：
 * <p>游戏订阅设置
 * */
class SchemeGamePushSettingAdapter : AbsSchemeAdapter() {

    override fun actionType(): String {
        return Util.decode("")
    }

    override fun parse(uri: Uri?): GlRouterParams {
        val patchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(uri),
            this, changeQuickRedirect, false, 81828,
            arrayOf<Class<*>>(Uri::class.java), GlRouterParams::class.java
        )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as GlRouterParams
        }
        // Starts as an empty string and is overwritten only when the lookup returns non-null, so a
        // null uri or an absent key keeps it empty.
        var queryParameter: String? = ""
        try {
            // getQueryParameter throws UnsupportedOperationException for a non-hierarchical Uri;
            // the catch prints the trace and keeps the empty default.
            uri?.getQueryParameter(Util.decode(""))?.also { queryParameter = it }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val glRouterParams = GlRouterParams(107, queryParameter)
        // A null uri gives the text "null" here.
        glRouterParams.extStr1 = uri.toString()
        return glRouterParams
    }

    override fun parse(t: Any?): GlRouterParams {
        val patchProxyResult = PatchProxy.proxy(
            arrayOf(t),
            this, changeQuickRedirect, false, 81829,
            arrayOf<Class<*>>(Any::class.java), GlRouterParams::class.java
        )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as GlRouterParams
        }
        return parse(t as Uri?)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
