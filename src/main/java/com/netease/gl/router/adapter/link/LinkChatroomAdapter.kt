/*
 * Matches chatroom links against a regex and routes them as type 88. hit delegates to matchRegex,
 * which stores group 3 of a full match into params.value, and parse later reads that stored value
 * back. parse therefore depends on hit having run on the same LinkParams first. Otherwise the
 * value is whatever the caller left there, or empty if it was null.
 */
package com.netease.gl.router.adapter.link

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.router.GlRouterParams
import com.netease.xcrash.Util

class LinkChatroomAdapter : AbsLinkAdapter() {
    /**
     * Group 3 of a matching link is taken as the route value.
     */
    private val regex = Util.d("")
            .toRegex()

    override fun hit(params: LinkParams?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(params), this, changeQuickRedirect, false, 81519,
                arrayOf(LinkParams::class.java), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // matchRegex runs only when both params and its url are non-null; in every other case the
        // answer is false without any matching.
        return params?.url?.let { matchRegex(params) } ?: false
    }

    override fun parse(params: LinkParams?): GlRouterParams {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(params), this, changeQuickRedirect, false, 81521,
                arrayOf(LinkParams::class.java), GlRouterParams::class.java)
        if (result.isSupported) {
            return result.result as GlRouterParams
        }
        return GlRouterParams(88, params?.value ?: "")
    }

    private fun matchRegex(params: LinkParams): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(params), this, changeQuickRedirect, false, 81520,
                arrayOf(LinkParams::class.java), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // matchEntire needs the whole url to match, unlike find. A non-match, or a group 3 that is
        // empty or did not take part, gives an empty string here. In that case params.value is
        // left untouched and false is returned.
        val found = regex.matchEntire(params.url)?.groupValues?.get(3) ?: ""
        return if (found.isNotEmpty()) {
            params.value = found
            true
        } else {
            false
        }
    }
    companion object {
        @kotlin.jvm.JvmField
        var changeQuickRedirect : ChangeQuickRedirect? = null
    }
}
