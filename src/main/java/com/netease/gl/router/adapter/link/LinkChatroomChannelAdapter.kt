/*
 * Matches chat-channel links and routes them as type 89. It uses the same hand-off as the chatroom
 * adapter: matchRegex writes group 3 into params.value, and parse reads it back. Unlike that
 * adapter, the pattern is compiled on every call and searched with find, so a match anywhere
 * inside the url counts. PatchProxy gets the first say in each method.
 */
package com.netease.gl.router.adapter.link

import android.text.TextUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.router.GlRouterParams
import com.netease.xcrash.Util
import java.util.regex.Pattern

class LinkChatroomChannelAdapter : AbsLinkAdapter() {

    override fun hit(params: LinkParams?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(params), this, changeQuickRedirect, false, 81524,
                arrayOf(LinkParams::class.java), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return params?.url?.let { matchRegex(params) } ?: false
    }

    override fun parse(params: LinkParams?): GlRouterParams {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(params), this, changeQuickRedirect, false, 81526,
                arrayOf(LinkParams::class.java), GlRouterParams::class.java)
        if (result.isSupported) {
            return result.result as GlRouterParams
        }
        return GlRouterParams(89, params?.value ?: "")
    }

    private fun matchRegex(params: LinkParams): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(params), this, changeQuickRedirect, false, 81525,
                arrayOf(LinkParams::class.java), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // The pattern is compiled again on each call rather than kept in a field, so every hit
        // pays the compile cost.
        val pattern = Pattern.compile(Util.d(""))
        val matcher = pattern.matcher(params.url)
        // find looks for the first match anywhere in the url, so text before or after the matching
        // part does not prevent a hit.
        if (matcher.find()) {
            val found = matcher.group(3)
            // The value is written before the emptiness check. A url that matches but has an empty
            // or absent group 3 still overwrites params.value with an empty string or null, and
            // hit then returns false.
            params.value = found
            if (!TextUtils.isEmpty(found)) {
                return true
            }
        }
        return false
    }
    companion object {
        private const val REGEX = "https://(\\w*\\.)?(dev\\.)?app\\.example/chat-channel/(\\w+)(\\?\\S*)?"
        @kotlin.jvm.JvmField
        var changeQuickRedirect : ChangeQuickRedirect? = null
    }
}
