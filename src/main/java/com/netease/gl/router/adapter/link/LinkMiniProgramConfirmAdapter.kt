/*
 * Matches links against a pattern held in the companion and routes hits with type 129. hit
 * requires a non-null url and calls matchRegex, which searches the url with mergedRegex and, on a
 * match, stores one query parameter into params.value as a side effect. parse reads that value
 * back as the ext string, so it relies on hit having run on the same LinkParams first. Each
 * method, and the mergedRegex getter, first defers to an installed ChangeQuickRedirect through
 * PatchProxy.
 */
package com.netease.gl.router.adapter.link

import android.net.Uri
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.router.GlRouterParams
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util
import java.util.regex.Pattern

class LinkMiniProgramConfirmAdapter : AbsLinkAdapter() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        private const val REGEXBAR = "https://forum.example/mobile/wxaurl(/?\\?\\S*)?"
        private const val REGEX = ""
        /**
         * Holds StringDecrept.de(REGEX), computed once when the companion loads; the getter lets a
         * supporting redirect return a different pattern, otherwise it returns the stored field.
         */
        val mergedRegex: String = StringDecrept.de(REGEX)
            get() {
                val patch = changeQuickRedirect
                val classes = arrayOfNulls<Class<*>>(0)
                val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, patch, false, 81585, classes, String::class.java)
                if (proxyResult.isSupported) {
                    return proxyResult.result as String
                }
                return field
            }
    }

    override fun hit(params: LinkParams?): Boolean {
        var hitResult: Boolean
        val patch = changeQuickRedirect
        val classes = arrayOfNulls<Class<*>>(1)
        classes[0] = LinkParams::class.java
        val targetNull = arrayOfNulls<Any>(1)
        targetNull[0] = params
        val proxyResult: PatchProxyResult = PatchProxy.proxy(targetNull, this, patch, false, 81580, classes, Boolean::class.javaPrimitiveType)
        if (proxyResult.isSupported) {
            hitResult = proxyResult.result as Boolean
            return hitResult
        }
        // A null params or url returns false without touching params.value.
        hitResult = if (params != null && params.url != null) {
            matchRegex(params)
        } else {
            false
        }
        return hitResult
    }

    override fun parse(params: LinkParams?): GlRouterParams {
        val patch = changeQuickRedirect
        val classes = arrayOfNulls<Class<*>>(1)
        classes[0] = LinkParams::class.java
        val targetNull = arrayOfNulls<Any>(1)
        targetNull[0] = params
        val proxyResult: PatchProxyResult = PatchProxy.proxy(targetNull, this, patch, false, 81582, classes, GlRouterParams::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as GlRouterParams
        }

        // params.value is only written by matchRegex in this class, so calling parse without a
        // prior successful hit passes on whatever value LinkParams already held.
        return GlRouterParams(129, params?.url).apply {
            setExtStr(params?.value)
        }
    }

    private fun matchRegex(params: LinkParams): Boolean {
        var hitStatus: Boolean
        val patch = changeQuickRedirect
        val classes = arrayOfNulls<Class<*>>(1)
        classes[0] = LinkParams::class.java
        val targetNull = arrayOfNulls<Any>(1)
        targetNull[0] = params
        val proxyResult: PatchProxyResult = PatchProxy.proxy(targetNull, this, patch, false, 81581, classes, Boolean::class.javaPrimitiveType)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }

        // The pattern is compiled on every call; find() succeeds on a match anywhere in the url,
        // not only on the whole string.
        val compiledRegex = Pattern.compile(mergedRegex)
        val matcher = compiledRegex.matcher(params.url)
        hitStatus = matcher.find()
        if (hitStatus) {
            // Any throwable while parsing or reading the parameter is caught, leaving params.value
            // unchanged while the method still reports a hit.
            try {
                val url = params.url
                val uri = Uri.parse(url)
                // An absent parameter makes getQueryParameter return null, which overwrites any
                // earlier value.
                params.value = uri.getQueryParameter(Util.d(""))
            } catch (e: Throwable) {
            }
        }
        return hitStatus
    }
}
