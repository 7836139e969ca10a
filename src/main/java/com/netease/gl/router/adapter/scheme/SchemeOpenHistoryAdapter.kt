/*
 * Routes a URI to params tagged 146, using one query parameter as the value and keeping the full
 * URI string in extStr1.
 */
package com.netease.gl.router.adapter.scheme

import android.net.Uri
import com.netease.gl.router.GlRouterParams
import com.netease.xcrash.Util

class SchemeOpenHistoryAdapter: AbsSchemeAdapter() {

    override fun actionType(): String {
        return Util.d("")
    }

    override fun parse(uri: Uri): GlRouterParams {
        val exStr = uri.getQueryParameter(Util.d(""))
        return GlRouterParams(146, exStr).apply {
            extStr1 = uri.toString()
        }
    }

}
