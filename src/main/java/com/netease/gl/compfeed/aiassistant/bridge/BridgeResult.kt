package com.netease.gl.compfeed.aiassistant.bridge

import com.google.gson.JsonObject

/**
 * The answer to a call of the assistant page's H5 bridge: success with its data, pending (the
 * result follows later, e.g. after the role picker closes), or an error code with its message.
 */
class BridgeResult private constructor(
    val code: Int,
    val msg: String?,
    val data: JsonObject?,
    val isPending: Boolean
) {
    companion object {
        @JvmStatic
        fun success(data: JsonObject?): BridgeResult = BridgeResult(0, null, data, false)

        @JvmStatic
        fun pending(): BridgeResult = BridgeResult(0, null, null, true)

        @JvmStatic
        fun failure(code: Int, msg: String?): BridgeResult = BridgeResult(code, msg, null, false)

        @JvmStatic
        fun networkError(code: Int, msg: String?): BridgeResult = failure(code, msg)
    }
}
