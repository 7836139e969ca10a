/*
 * Routes any url that starts with one of a configured list of prefixes, passing the whole url
 * through as the router value. The prefix list is read from the service config once, while the
 * adapter is constructed, and copied into a read-only list. Changes to the config after
 * construction are therefore not seen by hit.
 */
package com.netease.gl.router.adapter.link

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.app.Sdks
import com.netease.gl.router.GlRouterParams

class LinkTransparentWebviewActivityAdapter : AbsLinkAdapter() {

    /**
    弹半页的url前缀列表
     */
    val urlPrefixList = mutableListOf<String>().apply {
        // Runs during construction, so an exception here escapes the constructor. With an empty
        // list, hit returns false for every url unless patched.
        addAll(Sdks.serviceConfigSdk.scoreFissionUrlConfig().getHalfModalUrlPrefixList())
    }.toList()

    override fun hit(params: LinkParams?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(params), this, changeQuickRedirect, false, 81615, arrayOf<Class<*>>(LinkParams::class.java), java.lang.Boolean.TYPE)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // This is a plain case-sensitive startsWith, so anything after a matched prefix is
        // ignored. A null params or url is a miss.
        return params?.url?.let { url ->
            urlPrefixList.any {
                url.startsWith(it)
            }
        } ?: false
    }

    override fun parse(params: LinkParams?): GlRouterParams {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(params), this, changeQuickRedirect, false, 81616, arrayOf<Class<*>>(LinkParams::class.java), GlRouterParams::class.java)
        if (result.isSupported) {
            return result.result as GlRouterParams
        }
        // The url, unchanged and null when params or its url is null, becomes the router value.
        // parse does not recheck the prefix.
        return GlRouterParams(140, params?.url)
    }

    override fun hit(any: Any?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(any), this, changeQuickRedirect, false, 81617, arrayOf<Class<*>>(Any::class.java), java.lang.Boolean.TYPE)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // A non-LinkParams argument throws ClassCastException here.
        return hit(any as LinkParams?)
    }

    override fun parse(any: Any?): GlRouterParams {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(any), this, changeQuickRedirect, false, 81618, arrayOf<Class<*>>(Any::class.java), GlRouterParams::class.java)
        if (result.isSupported) {
            return result.result as GlRouterParams
        }
        return parse(any as LinkParams?)
    }

    companion object {
        // Hot-fix hook; when set, patched method bodies are dispatched through it
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
