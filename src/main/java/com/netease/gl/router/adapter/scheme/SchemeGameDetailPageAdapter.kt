/*
 * Maps a routing Uri to GlRouterParams built from 35 and one query parameter, with the whole Uri
 * text kept in extStr1. A PatchProxy redirect that reports isSupported overrides either parse
 * overload.
 */
package com.netease.gl.router.adapter.scheme

import android.net.Uri
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.router.GlRouterParams
import com.netease.xcrash.Util

/**
 * 功能描述：
 * <p>游戏详情页
 * */
class SchemeGameDetailPageAdapter : AbsSchemeAdapter() {

    override fun actionType(): String {
        return Util.decode("")
    }

    override fun parse(t: Uri?): GlRouterParams {
        val patchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(t),
            this, changeQuickRedirect, false, 81816,
            arrayOf<Class<*>>(Uri::class.java), GlRouterParams::class.java
        )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as GlRouterParams
        }
        // A null uri or an absent key both give a null value here.
        val glRouterParams = GlRouterParams(35, t?.getQueryParameter(Util.decode("")))
        // The ?. call leaves extStr1 null for a null uri, rather than storing the text "null".
        glRouterParams.extStr1 = t?.toString()
        return glRouterParams
    }

    override fun parse(t: Any?): GlRouterParams {
        val patchProxyResult = PatchProxy.proxy(
            arrayOf(t),
            this, changeQuickRedirect, false, 81817,
            arrayOf<Class<*>>(Any::class.java), GlRouterParams::class.java
        )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as GlRouterParams
        }
        // An argument that is not a Uri throws; null is forwarded.
        return parse(t as Uri?)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
