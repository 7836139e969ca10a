/*
 * Routes group-detail links as type 80. hit runs matchRegex, which searches the url with a pattern
 * compiled on each call and stores group 3 of the first match into params.value. parse sends that
 * value as the route value and the whole url as extStr1, so the receiver gets both the extracted
 * part and the original link. A supported PatchProxy result overrides each method.
 */
package com.netease.gl.router.adapter.link

import android.text.TextUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.router.GlRouterParams
import com.netease.xcrash.Util
import java.util.regex.Pattern

class LinkGroupDetailAdapter : AbsLinkAdapter() {

    override fun hit(params: LinkParams?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(params), this, changeQuickRedirect, false, 81559,
                arrayOf(LinkParams::class.java), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return params?.url?.let { matchRegex(params) } ?: false
    }

    override fun parse(params: LinkParams?): GlRouterParams {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(params), this, changeQuickRedirect, false, 81561,
                arrayOf(LinkParams::class.java), GlRouterParams::class.java)
        if (result.isSupported) {
            return result.result as GlRouterParams
        }
        // A null value or url becomes an empty string. parse trusts whatever value hit left behind
        // and does no matching of its own.
        return GlRouterParams(80, params?.value ?: "").apply {
            extStr1 = params?.url ?: ""
        }
    }

    private fun matchRegex(params: LinkParams): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(params), this, changeQuickRedirect, false, 81560,
                arrayOf(LinkParams::class.java), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Boolean
        }
        val pattern = Pattern.compile(Util.d(""))
        val matcher = pattern.matcher(params.url)
        // find accepts a match starting anywhere in the url, and anything after the matched part
        // is ignored.
        if (matcher.find()) {
            val found = matcher.group(3)
            // params.value is overwritten before the emptiness check, so a match with an empty or
            // absent group 3 still clears or nulls the value even though the result is false.
            params.value = found
            if (!TextUtils.isEmpty(found)) {
                return true
            }
        }
        return false
    }
    companion object {
        private const val REGEX = "https://(m.)?(dev.)?app.example/group/(\\w+)/"
        @kotlin.jvm.JvmField
        var changeQuickRedirect : ChangeQuickRedirect? = null
    }
}
