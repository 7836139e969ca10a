/*
 * Converts a routing Uri to GlRouterParams built from 131 and the Uri's full text. The Any
 * overload casts and delegates, and each overload yields to a PatchProxy patch when one is
 * supported.
 */
package com.netease.gl.router.adapter.scheme

import android.net.Uri
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.router.GlRouterParams
import com.netease.xcrash.Util

/**
 * 功能描述：
 * <p>赛程
 * */
class SchemeGameMatchScheduleAdapter : AbsSchemeAdapter() {

    override fun actionType(): String {
        return Util.decode("")
    }

    override fun parse(uri: Uri?): GlRouterParams {
        val patchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(uri),
            this, changeQuickRedirect, false, 81824,
            arrayOf<Class<*>>(Uri::class.java), GlRouterParams::class.java
        )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as GlRouterParams
        }
        // Query parameters stay inside the text; a null uri becomes "null" through Kotlin's
        // nullable toString.
        return GlRouterParams(131, uri.toString())
    }

    override fun parse(t: Any?): GlRouterParams {
        val patchProxyResult = PatchProxy.proxy(
            arrayOf(t),
            this, changeQuickRedirect, false, 81825,
            arrayOf<Class<*>>(Any::class.java), GlRouterParams::class.java
        )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as GlRouterParams
        }
        // Throws ClassCastException for input that is not a Uri; null is forwarded.
        return parse(t as Uri?)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
