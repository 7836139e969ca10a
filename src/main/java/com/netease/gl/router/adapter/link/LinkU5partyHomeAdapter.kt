/*
 * Recognizes one family of links by a regex search over the url and maps every match to the same
 * fixed router target, ignoring the rest of the url. hit and parse are independent: parse never
 * reads params, so it returns the same result even for a url that hit would reject. The Any
 * overloads cast to LinkParams? and forward. Every method defers to PatchProxy when it reports a
 * supported result.
 */
package com.netease.gl.router.adapter.link

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.router.GlRouterParams
import com.netease.xcrash.Util
import java.util.regex.Pattern

class LinkU5partyHomeAdapter : AbsLinkAdapter() {
    override fun hit(params: LinkParams?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(params), this, changeQuickRedirect, false, 81624, arrayOf<Class<*>>(LinkParams::class.java), java.lang.Boolean.TYPE)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // A null params or url is a miss.
        return if (null != params?.url) matchRegex(params) else false
    }

    private fun matchRegex(params: LinkParams): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(params), this, changeQuickRedirect, false, 81625, arrayOf<Class<*>>(LinkParams::class.java), java.lang.Boolean.TYPE)
        if (result.isSupported) {
            return result.result as Boolean
        }
        val url = params.url
        // find() accepts a match anywhere in the url, not only a whole-string match.
        return Pattern.compile(Util.d("")).matcher(url).find()
    }

    override fun parse(params: LinkParams?): GlRouterParams {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(params), this, changeQuickRedirect, false, 81626, arrayOf<Class<*>>(LinkParams::class.java), GlRouterParams::class.java)
        if (result.isSupported) {
            return result.result as GlRouterParams
        }
        // params is not consulted, so the path and query parameters of the matched url are dropped
        // and every call yields the same value.
        return GlRouterParams(104, Util.d(""))
    }

    override fun hit(any: Any?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(any), this, changeQuickRedirect, false, 81627, arrayOf<Class<*>>(Any::class.java), java.lang.Boolean.TYPE)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Casting forwards to the typed hit, and a non-LinkParams argument throws
        // ClassCastException.
        return hit((any as LinkParams?))
    }

    override fun parse(any: Any?): GlRouterParams {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(any), this, changeQuickRedirect, false, 81628, arrayOf<Class<*>>(Any::class.java), GlRouterParams::class.java)
        if (result.isSupported) {
            return result.result as GlRouterParams
        }
        return parse((any as LinkParams?))
    }

    companion object {
        private const val REGEX = "https://(m.)?(dev.)?site.example/park/u5(/?\\?\\S*)?"

        // Hot-fix hook; when set, patched method bodies are dispatched through it
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
