/*
 * Packs five query parameters into a JSON object and stores it as extStr of params tagged 144,
 * whose value is the whole URI string.
 */
package com.netease.gl.router.adapter.scheme

import android.net.Uri
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.router.GlRouterParams
import com.netease.xcrash.Util

class SchemeOpenGameSingleChatAdapter : AbsSchemeAdapter() {

    override fun actionType(): String {
        return Util.d("")
    }

    override fun parse(uri: Uri): GlRouterParams {
        val firstKey = Util.d("")
        val secondKey = Util.d("")
        val thirdKey = Util.d("")
        val fourthKey = Util.d("")
        val fifthKey = Util.d("")

        // A missing parameter gives null for its key, and mapOf keeps the five keys in the order
        // they are written.
        return GlRouterParams(144, uri.toString()).apply {
            extStr =
                JsonUtil.toJsonString(
                    mapOf(
                        firstKey to uri.getQueryParameter(firstKey),
                        secondKey to uri.getQueryParameter(secondKey),
                        thirdKey to uri.getQueryParameter(thirdKey),
                        fourthKey to uri.getQueryParameter(fourthKey),
                        fifthKey to uri.getQueryParameter(fifthKey),
                    )
                )
        }
    }
}
