/*
 * Builds router params of type 137 and puts the same full URI string into url, extStr and extStr1,
 * so consumers can read it from any of the three.
 */
package com.netease.gl.router.adapter.scheme

import android.net.Uri
import com.netease.gl.router.GlRouterParams
import com.netease.xcrash.Util

internal class SchemeOpenAiPostAdapter : AbsSchemeAdapter() {
    override fun actionType(): String {
        return Util.d("")
    }

    override fun parse(uri: Uri): GlRouterParams {
        val params: GlRouterParams
        params = GlRouterParams(137, uri.toString())
        params.setExtStr1(uri.toString())
        params.setExtStr(uri.toString())
        return params
    }
}
