/*
 * Recognizes one family of links and turns a match into router parameters holding an id taken from
 * the url path plus a set of query values. Callers ask hit first, which rejects a null params or
 * url and otherwise runs a regex search. parse reads the url again on its own and does not depend
 * on hit having run. Every method first hands its call to PatchProxy, and a supported result
 * replaces the rest of the body.
 */
package com.netease.gl.router.adapter.link

import android.net.Uri
import android.text.TextUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.compfeed.entity.ScoreShareUrlEntity
import com.netease.gl.glbase.util.UrlUtils
import com.netease.gl.router.GlRouterParams
import com.netease.xcrash.Util
import java.util.regex.Pattern

class LinkSquareScoreDetailAdapter : AbsLinkAdapter() {
    override fun hit(params: LinkParams?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(params), this, changeQuickRedirect, false, 81604, arrayOf<Class<*>>(LinkParams::class.java), java.lang.Boolean.TYPE)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // A null params or url is a miss, so matchRegex never gets a null url.
        return if (null != params?.url) matchRegex(params) else false
    }

    private fun matchRegex(params: LinkParams): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(params), this, changeQuickRedirect, false, 81605, arrayOf<Class<*>>(LinkParams::class.java), java.lang.Boolean.TYPE)
        if (result.isSupported) {
            return result.result as Boolean
        }
        val url = params.url
        // find() accepts a match anywhere in the url, so text around the matched part still counts
        // as a hit.
        return Pattern.compile(Util.d("")).matcher(url).find()
    }

    override fun parse(params: LinkParams?): GlRouterParams {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(params), this, changeQuickRedirect, false, 81606, arrayOf<Class<*>>(LinkParams::class.java), GlRouterParams::class.java)
        if (result.isSupported) {
            return result.result as GlRouterParams
        }
        // A null params or url falls back to an empty string, so parse still returns a result
        // instead of failing.
        val url = params?.url ?: ""
        var shareType: String? = null
        var showGameInfo: String? = null
        var shareGameId: String? = null
        var shareContentType: String? = null
        var clientType: String? = null
        var scoreGameId: String? = null
        var activityId: String? = null
        var debugType: String? = null
        var shareExtra: String? = null
        // Any exception is printed and swallowed. Fields set before it keep their values and the
        // rest stay null.
        runCatching {
            val uri = Uri.parse(url)
            val pathList = uri.encodedPath?.split(Util.d(""))
            pathList?.apply {
                for (idx in this.indices) {
                    // The id is the segment right after the first segment equal to the marker, and
                    // the loop breaks at that first match.
                    if (TextUtils.equals(Util.d(""), this[idx])) {
                        // A marker in the last segment leaves activityId null. Example: segments
                        // [a, marker, 42] match at idx 1, and 42 is URL-decoded.
                        if (idx + 1 <= this.size - 1) {
                            activityId = UrlUtils.getURLDecode(this[idx + 1])
                        }
                        break
                    }
                }
            }
            // Each key is read on its own, so a missing key leaves only its own field null. A
            // repeated key gives its first value.
            debugType = uri.getQueryParameter(Util.d(""))
            shareType = uri.getQueryParameter(Util.d(""))
            clientType = uri.getQueryParameter(Util.d(""))
            shareContentType = uri.getQueryParameter(Util.d(""))
            shareGameId = uri.getQueryParameter(Util.d(""))
            scoreGameId = uri.getQueryParameter(Util.d(""))
            showGameInfo = uri.getQueryParameter(Util.d(""))
            shareExtra = uri.getQueryParameter(Util.d(""))
        }.onFailure {
            it.printStackTrace()
        }
        // The path id is the router value. debugType and shareType fill the two string extras, and
        // the other six query values go, in this order, into ScoreShareUrlEntity.
        return GlRouterParams(127, activityId).apply {
            extStr = debugType
            extStr1 = shareType
            extObj = ScoreShareUrlEntity(clientType, shareContentType, shareGameId, scoreGameId, showGameInfo, shareExtra)
        }
    }

    override fun hit(any: Any?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(any), this, changeQuickRedirect, false, 81607, arrayOf<Class<*>>(Any::class.java), java.lang.Boolean.TYPE)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // A non-null argument that isn't LinkParams throws ClassCastException, while null passes
        // through and is a miss.
        return hit((any as LinkParams?))
    }

    override fun parse(any: Any?): GlRouterParams {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(any), this, changeQuickRedirect, false, 81608, arrayOf<Class<*>>(Any::class.java), GlRouterParams::class.java)
        if (result.isSupported) {
            return result.result as GlRouterParams
        }
        return parse((any as LinkParams?))
    }

    companion object {
        private const val REGEX = "https://(m.)?(dev.)?site.example/creation/ranking(/?\\?\\S*)?"

        // Hot-fix hook; when set, patched method bodies are dispatched through it
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
