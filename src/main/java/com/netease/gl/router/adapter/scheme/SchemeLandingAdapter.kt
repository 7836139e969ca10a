/*
 * Turns a landing-page scheme URI into router params of type 97 that carry the full URI string, or
 * null when the URI is null.
 */
package com.netease.gl.router.adapter.scheme

import android.net.Uri
import com.netease.gl.router.GlRouterParams
import com.netease.xcrash.Util

class SchemeLandingAdapter : AbsSchemeAdapter() {
    override fun actionType(): String {
        return Util.d("")
    }

    override fun parse(uri: Uri?): GlRouterParams {
        return GlRouterParams(97, uri?.toString())//落地页
    }
}
