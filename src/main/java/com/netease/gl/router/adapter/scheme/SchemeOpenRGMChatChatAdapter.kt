/*
 * Opens chat by copying three query parameters into an ArrayMap, which is serialised as JSON into
 * extStr of params tagged 128.
 */
package com.netease.gl.router.adapter.scheme

import android.net.Uri
import androidx.collection.ArrayMap
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.router.GlRouterParams
import com.netease.xcrash.Util

/**
 * 打开聊天
 *
 */
class SchemeOpenRGMChatChatAdapter : AbsSchemeAdapter() {

    override fun actionType(): String {
        return Util.d("")
    }

    override fun parse(uri: Uri): GlRouterParams {
        return GlRouterParams(128, uri.toString()).apply {
            val keys = listOf(Util.d(""), Util.d(""), Util.d(""))
            // The capacity of keys.size + 1 fits all three entries without the map growing. A
            // missing parameter is stored as null.
            val mapExStr = ArrayMap<String, String?>(keys.size + 1)
            keys.forEach {
                mapExStr[it] = uri.getQueryParameter(it)
            }
            extStr = JsonUtil.toJsonString(mapExStr)
        }
    }
}
