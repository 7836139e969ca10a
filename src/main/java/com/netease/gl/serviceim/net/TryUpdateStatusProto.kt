/*
 * Asks the server to update the status of one message. packParams sends the business id, status
 * type, message id, message type and optional channel id. unpackResults parses the reply into a
 * MsgStatusResult held in statusResult.
 */
package com.netease.gl.serviceim.net

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicenet.proto.GLApiProto

class TryUpdateStatusProto(
    private val businessId: String,
    private val statusType: String,
    private val msgId: String,
    private val msgType: String,
    private val channelId: String? = null
) : GLApiProto() {
    var statusResult: MsgStatusResult? = null
        private set

    override fun api(): String {
        return "/msg/status/try-update-status"
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty("businessId", businessId)
        params?.addProperty("statusType", statusType)
        params?.addProperty("msgId", msgId)
        params?.addProperty("msgType", msgType)
        // Gson's addProperty stores a null channelId as a JSON null value rather than leaving the
        // key out.
        params?.addProperty("channelId", channelId)
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        // Each unpack replaces statusResult, which stays null until a reply has been parsed.
        statusResult = JsonUtil.parseObject(results, MsgStatusResult::class.java)
    }
}
