/*
 * Recognizes score-fission share links and routes them with type 139, carrying the original url.
 * hit requires both the url check from Sdks.serviceConfigSdk and a set of query parameters, while
 * parse does no checking of its own. Both methods first let an installed ChangeQuickRedirect
 * answer through PatchProxy.
 */
package com.netease.gl.router.adapter.link

import android.net.Uri
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.app.Sdks
import com.netease.gl.router.GlRouterParams
import com.netease.xcrash.Util

class LinkScoreRankShareAdapter : AbsLinkAdapter() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun hit(params: LinkParams?): Boolean {
        val patch = changeQuickRedirect
        val classes = arrayOfNulls<Class<*>>(1)
        classes[0] = LinkParams::class.java
        val targetNull = arrayOfNulls<Any>(1)
        targetNull[0] = params
        val proxyResult: PatchProxyResult = PatchProxy.proxy(targetNull, this, patch, false, 81600, classes, Boolean::class.javaPrimitiveType)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        // A null params or url returns false before any SDK call.
        val url = params?.url ?: return false
        // either the first parameter alone or both of the paired parameters must be present
        return Sdks.serviceConfigSdk.scoreFissionUrlConfig().isScoreFissionUrl(url)
                && with(Uri.parse(url)) {
            // takeIf turns blank values into null, so a parameter given as spaces fails just like
            // an absent one.
            val primaryValue = getQueryParameter(Util.d(""))?.takeIf { it.isNotBlank() }
            val pairFirstValue = getQueryParameter(Util.d(""))?.takeIf { it.isNotBlank() }
            val pairSecondValue = getQueryParameter(Util.d(""))?.takeIf { it.isNotBlank() }
            (getQueryParameter(Util.d("")) == Util.d("")
                    && (primaryValue != null
                        || (pairFirstValue != null
                            && pairSecondValue != null)))
        }
    }

    override fun parse(params: LinkParams?): GlRouterParams {
        val patch = changeQuickRedirect
        val classes = arrayOfNulls<Class<*>>(1)
        classes[0] = LinkParams::class.java
        val targetNull = arrayOfNulls<Any>(1)
        targetNull[0] = params
        val proxyResult: PatchProxyResult = PatchProxy.proxy(targetNull, this, patch, false, 81601, classes, GlRouterParams::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as GlRouterParams
        }
        // The url is passed as given, which can be null when params is null, because parse does
        // not re-run hit.
        return GlRouterParams(
            139,
            params?.url
        )
    }
}
