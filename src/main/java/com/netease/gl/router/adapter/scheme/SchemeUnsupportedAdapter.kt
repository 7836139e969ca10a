/*
 * Claims any URI that passes isGlHost and carries a non-empty value for one query parameter, then
 * turns it into router parameters. hit decides the match, and parse reads a query parameter to
 * pick the result.
 */
package com.netease.gl.router.adapter.scheme

import android.net.Uri
import android.text.TextUtils

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.router.GlRouterParams
import com.netease.xcrash.Util

/**
 * 描述: 不支持的scheme,区别于非法scheme
 */
class SchemeUnsupportedAdapter : AbsSchemeAdapter() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun actionType(): String {
        return ""
    }

    override fun hit(uri: Uri?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(uri), this, changeQuickRedirect, false, 81985, arrayOf<Class<*>>(Uri::class.java), Boolean::class.java)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // A null uri never matches, so this adapter does not claim it.
        if (uri == null) {
            return false
        }
        //特定Host和查询参数命中
        return isGlHost(uri) && !TextUtils.isEmpty(uri.getQueryParameter(Util.d("")))
    }

    override fun parse(t: Uri?): GlRouterParams {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 81984, arrayOf<Class<*>>(Uri::class.java), GlRouterParams::class.java)
        if (result.isSupported) {
            return result.result as GlRouterParams
        }
        val msg = t?.getQueryParameter(Util.d(""))
        // Example: an empty or absent parameter, or a null t, gives -1 with the URI text ("null"
        // for a null t), while a non-empty value gives 4 with that value.
        return if (msg.isNullOrEmpty()) {
            GlRouterParams(-1, t.toString())
        } else {
            GlRouterParams(4, msg)
        }
    }
}
