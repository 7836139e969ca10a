/*
 * Turns a scheme URI into router parameters with first argument 68, one query parameter's value
 * and the full URI text in extStr1; a Robust patch can answer instead.
 */
package com.netease.gl.router.adapter.scheme

import android.net.Uri

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.router.GlRouterParams
import com.netease.xcrash.Util

/**
 * 描述:升级应用
 */
class SchemeUpdateAppAdapter : AbsSchemeAdapter() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun actionType(): String {
        return Util.d("")
    }

    override fun parse(t: Uri?): GlRouterParams {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 81988, arrayOf<Class<*>>(Uri::class.java), GlRouterParams::class.java)
        if (result.isSupported) {
            return result.result as GlRouterParams
        }
        // A missing parameter or a null t passes null on to GlRouterParams, and a null t also
        // leaves extStr1 null.
        val params = t?.getQueryParameter(Util.d(""))
        return GlRouterParams(68, params).apply {
            extStr1 = t?.toString()
        }
    }
}
