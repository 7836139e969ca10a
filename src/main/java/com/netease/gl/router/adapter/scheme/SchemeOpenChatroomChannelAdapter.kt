/*
 * Builds router params of type 89 whose url is a channel id query parameter. The id stays null,
 * with no default, when the URI or the parameter is missing.
 */
package com.netease.gl.router.adapter.scheme

import android.net.Uri
import com.netease.gl.router.GlRouterParams
import com.netease.xcrash.Util

internal class SchemeOpenChatroomChannelAdapter : AbsSchemeAdapter() {
    override fun actionType(): String {
        return Util.d("")
    }

    override fun parse(uri: Uri?): GlRouterParams {
        val params: GlRouterParams
        val channelId: String? =
            uri?.getQueryParameter(Util.d(""))
        params = GlRouterParams(89, channelId)
        return params
    }
}
