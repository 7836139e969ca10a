/*
 * Builds router params of type 135 from the URI string, with extStr holding a JSON map of a single
 * query parameter.
 */
package com.netease.gl.router.adapter.scheme

import android.net.Uri
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.router.GlRouterParams
import com.netease.xcrash.Util

internal class SchemeOpenAiPetChat : AbsSchemeAdapter() {
    override fun actionType(): String {
        return Util.d("")
    }

    override fun parse(uri: Uri): GlRouterParams {
        val params: GlRouterParams?
        val paramKey = Util.d("")
        // The value is null when the parameter is absent, and it is stored in the map as is.
        val paramValue = uri.getQueryParameter(paramKey)
        params = GlRouterParams(135, uri.toString())
        val extParams: HashMap<String, String> = HashMap()
        extParams[paramKey] = paramValue
        params.setExtStr(JsonUtil.toJsonString(extParams))
        return params
    }
}
