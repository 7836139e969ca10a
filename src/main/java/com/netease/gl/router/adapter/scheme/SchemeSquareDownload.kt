/*
 * Reads a download request, where one query parameter becomes the value of params tagged 98 and
 * another becomes extStr.
 */
package com.netease.gl.router.adapter.scheme

import android.net.Uri
import com.netease.gl.router.GlRouterParams
import com.netease.xcrash.Util

class SchemeSquareDownload : AbsSchemeAdapter() {

    override fun actionType(): String {
        return Util.d("")
    }

    override fun parse(uri: Uri?): GlRouterParams {
        val result = GlRouterParams(98, uri?.getQueryParameter(Util.d("")))
        result.extStr = uri?.getQueryParameter(Util.d(""))
        // A null URI or a missing flag picks the second string. Android reads only "false" or "0"
        // as false, so any other value picks the first.
        result.extStr1 = if (uri?.getBooleanQueryParameter(Util.d(""), false) == true) Util.d("") else Util.d("")
        return result
    }
}
