/*
 * Wraps the full URI string as the value of params tagged 123. A null URI becomes an empty string
 * instead.
 */
package com.netease.gl.router.adapter.scheme

import android.net.Uri
import com.netease.gl.router.GlRouterParams
import com.netease.xcrash.Util

/**
 * 打开沙盒
 *
 */
class SchemeOpenSandboxAdapter : AbsSchemeAdapter() {

    override fun actionType(): String {
        return Util.d("")
    }

    override fun parse(uri: Uri?): GlRouterParams {
        return GlRouterParams(123, uri?.toString() ?: "")
    }
}
