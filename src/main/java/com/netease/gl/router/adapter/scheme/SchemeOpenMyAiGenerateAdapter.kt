/*
 * Builds params tagged 138 for the generate page, putting the full URI string into the value,
 * extStr and extStr1, with nothing parsed out.
 */
package com.netease.gl.router.adapter.scheme

import android.net.Uri
import com.netease.gl.router.GlRouterParams
import com.netease.xcrash.Util

/**
 * 打开生成页
 *
 */
class SchemeOpenMyAiGenerateAdapter : AbsSchemeAdapter() {

    override fun actionType(): String {
        return Util.d("")
    }

    override fun parse(uri: Uri): GlRouterParams {
        return GlRouterParams(138, uri.toString()).apply {
            extStr1 = uri.toString()
            extStr = uri.toString()
        }
    }
}
