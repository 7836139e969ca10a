/*
 * Builds params tagged 95 with an empty value, then fills the value and extStr from two query
 * parameters.
 */
package com.netease.gl.router.adapter.scheme

import android.net.Uri
import com.netease.gl.router.GlRouterParams
import com.netease.xcrash.Util

/**
 * 打开特定页面
 *
 */
class SchemeSpecificPageAdapter : AbsSchemeAdapter() {

    override fun actionType(): String {
        return Util.d("")
    }

    override fun parse(uri: Uri?): GlRouterParams {
        val result = GlRouterParams(95, "")
        // These are null if the URI is null or the parameter is absent, and they overwrite the
        // empty initial value.
        val value = uri?.getQueryParameter(Util.d(""))
        val ext = uri?.getQueryParameter(Util.d(""))
        result.value = value
        result.extStr = ext
        return result
    }
}
