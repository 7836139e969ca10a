/*
 * Matches one family of links and, while matching, stores the id found after a marker path segment
 * into params.value, which parse later reads. hit must therefore run on the same LinkParams before
 * parse. Called on a fresh object, parse gets whatever value it already held. The Any overloads
 * cast and forward, and each method can be replaced by a supported PatchProxy result.
 */
package com.netease.gl.router.adapter.link

import android.net.Uri
import android.text.TextUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.glbase.util.UrlUtils
import com.netease.gl.router.GlRouterParams
import com.netease.xcrash.Util
import java.util.regex.Pattern

class LinkU5MapDetailAdapter : AbsLinkAdapter() {
    override fun hit(params: LinkParams?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(params), this, changeQuickRedirect, false, 81619, arrayOf<Class<*>>(LinkParams::class.java), java.lang.Boolean.TYPE)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // A null params or url is a miss before any regex work.
        return if (null != params?.url) matchRegex(params) else false
    }

    private fun matchRegex(params: LinkParams): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(params), this, changeQuickRedirect, false, 81620, arrayOf<Class<*>>(LinkParams::class.java), java.lang.Boolean.TYPE)
        if (result.isSupported) {
            return result.result as Boolean
        }
        val url = params.url
        // find() matches anywhere in the url. Once it matches, the result is true even if
        // extracting the id throws or finds nothing, and params.value then keeps its earlier
        // contents.
        return if (Pattern.compile(Util.d("")).matcher(url).find()) {
            runCatching {
                val uri = Uri.parse(url)
                val pathList = uri.encodedPath?.split(Util.d(""))
                pathList?.apply {
                    for (idx in this.indices) {
                        // Only the segment after the first marker is taken, and a marker in the
                        // last segment writes nothing. Example: segments [x, marker, 7] set value
                        // to the decoded 7.
                        if (TextUtils.equals(Util.d(""), this[idx])) {
                            if (idx + 1 <= this.size - 1) {
                                // This side effect on the caller's object is how the id reaches
                                // parse.
                                params.value = UrlUtils.getURLDecode(this[idx + 1])
                            }
                            break
                        }
                    }
                }
            }.onFailure {
                it.printStackTrace()
            }
            true
        } else {
            false
        }
    }

    override fun parse(params: LinkParams?): GlRouterParams {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(params), this, changeQuickRedirect, false, 81621, arrayOf<Class<*>>(LinkParams::class.java), GlRouterParams::class.java)
        if (result.isSupported) {
            return result.result as GlRouterParams
        }
        // Reads only the value stored by matchRegex; the url itself is not looked at here.
        return GlRouterParams(105, params?.value)
    }

    override fun hit(any: Any?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(any), this, changeQuickRedirect, false, 81622, arrayOf<Class<*>>(Any::class.java), java.lang.Boolean.TYPE)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // A non-LinkParams argument throws ClassCastException before hit runs.
        return hit((any as LinkParams?))
    }

    override fun parse(any: Any?): GlRouterParams {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(any), this, changeQuickRedirect, false, 81623, arrayOf<Class<*>>(Any::class.java), GlRouterParams::class.java)
        if (result.isSupported) {
            return result.result as GlRouterParams
        }
        return parse((any as LinkParams?))
    }

    companion object {
        private const val REGEX = "https://(m.)?(dev.)?site.example/creation/u5-map(/?\\?\\S*)?"

        // Hot-fix hook; when set, patched method bodies are dispatched through it
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
