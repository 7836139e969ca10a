/*
 * Matches short links by their text rather than by action type, and forwards the full URI string
 * in params tagged 121.
 */
package com.netease.gl.router.adapter.scheme

import android.net.Uri
import com.netease.gl.router.GlRouterParams
import com.netease.xcrash.Util

/**
 * 短链
 *
 */
class SchemeShortLinkAdapter : AbsSchemeAdapter() {

    override fun actionType(): String {
        return ""
    }

    override fun hit(uri: Uri?): Boolean {
        // A null URI never matches. Otherwise, either of two substrings found anywhere in the URI
        // text is enough.
        val url = (uri?.toString() ?: return false)
        return url.contains(Util.d(""))
            || url.contains(Util.d(""))
    }

    override fun parse(uri: Uri?): GlRouterParams {
        return GlRouterParams(121, uri.toString())
    }
}
