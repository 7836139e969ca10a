/*
 * Routes links whose url AppSchemeManager recognizes as an app scheme, passing the url through
 * unchanged under type 94. hit and parse each give an installed ChangeQuickRedirect the first
 * chance to answer through PatchProxy, then fall back to their own body.
 */
package com.netease.gl.router.adapter.link

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.router.GlRouterParams
import com.netease.gl.util.AppSchemeManager

/**
 * 链接scheme
 */
class LinkSchemeAdapter : AbsLinkAdapter() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun hit(params: LinkParams?): Boolean {
        var hitResult: Boolean
        val patch = changeQuickRedirect
        val classes = arrayOfNulls<Class<*>>(1)
        classes[0] = LinkParams::class.java
        val targetNull = arrayOfNulls<Any>(1)
        targetNull[0] = params
        val proxyResult: PatchProxyResult = PatchProxy.proxy(targetNull, this, patch, false, 81596, classes, Boolean::class.javaPrimitiveType)
        if (proxyResult.isSupported) {
            hitResult = proxyResult.result as Boolean
            return hitResult
        }
        // params?.url may be null here; how a null url is treated is left to matchScheme.
        return AppSchemeManager.getInstance().matchScheme(params?.url)
    }

    override fun parse(params: LinkParams?): GlRouterParams {
        val patch = changeQuickRedirect
        val classes = arrayOfNulls<Class<*>>(1)
        classes[0] = LinkParams::class.java
        val targetNull = arrayOfNulls<Any>(1)
        targetNull[0] = params
        val proxyResult: PatchProxyResult = PatchProxy.proxy(targetNull, this, patch, false, 81597, classes, GlRouterParams::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as GlRouterParams
        }
        // A null params or url is replaced with an empty string, so GlRouterParams always receives
        // a non-null url.
        return GlRouterParams(94, params?.url ?: "")
    }
}
