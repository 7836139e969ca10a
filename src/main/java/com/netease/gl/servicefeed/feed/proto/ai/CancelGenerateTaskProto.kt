/*
 * Sends a single taskId to the endpoint from api() for cancelling a generation task; no response
 * fields are read.
 */
package com.netease.gl.servicefeed.feed.proto.ai

import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GlAiProto
import com.netease.xcrash.Util

class CancelGenerateTaskProto(
    private val taskId: String
) : GlAiProto() {

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""), taskId)
    }
}
