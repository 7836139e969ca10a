/*
 * Sends a red packet tied to a business order id. unpackResults deserializes the whole response
 * object into redPacketInfo, which callers read after the request finishes.
 */
package com.netease.gl.service.base.proto.redpacket

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.model.redpacket.SquareRedPacketInfo
import com.netease.gl.servicenet.proto.GLRedPacketProto
import com.netease.xcrash.Util

class SquarePacketSendProto(private val bizOrderId: String?) : GLRedPacketProto() {

    var redPacketInfo: SquareRedPacketInfo? = null
        private set

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject) {
        params.addProperty(Util.d(""), bizOrderId ?: "")
    }

    /**
     * results may be null here, unlike in the other red packet protos. If deserialization throws,
     * redPacketInfo keeps its previous value.
     */
    override fun unpackResults(results: JsonObject?) {
        try {
            redPacketInfo = JsonUtil.fromJson(results, SquareRedPacketInfo::class.java)
        } catch (e: Exception) {
        }
    }

}
