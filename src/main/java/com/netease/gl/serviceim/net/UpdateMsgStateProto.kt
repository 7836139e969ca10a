/*
 * Builds a request carrying a message's business id, status type, message id, message type and
 * optional channel id, then parses the response into a MsgStatusResult that callers read through
 * getMsgStateResult once unpackResults has run.
 */
package com.netease.gl.serviceim.net

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicenet.proto.GLApiProto

class UpdateMsgStateProto(
    private val businessId: String,
    private val statusType: String,
    private val msgId: String,
    private val msgType: String,
    private val channelId: String? = null
) : GLApiProto() {
    /**
     * This stays null until unpackResults parses a response, and each later response replaces it.
     */
    private var result: MsgStatusResult? = null

    fun getMsgStateResult() = result

    override fun api() = com.netease.xcrash.Util.d("")

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(com.netease.xcrash.Util.d(""), businessId)
        params?.addProperty(com.netease.xcrash.Util.d(""), statusType)
        params?.addProperty(com.netease.xcrash.Util.d(""), msgId)
        params?.addProperty(com.netease.xcrash.Util.d(""), msgType)
        // A null channelId is still written, and Gson stores it as a JSON null.
        params?.addProperty(com.netease.xcrash.Util.d(""), channelId)
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        result = JsonUtil.fromJson(results, MsgStatusResult::class.java)
    }
}
