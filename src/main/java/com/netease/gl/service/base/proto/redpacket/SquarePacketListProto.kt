/*
 * Fetches the red packets of one square through the GLRedPacketProto cycle. packParams sends the
 * square id, unpackResults parses a JSON array from the response into packetInfoList, and
 * getPacketList reads that list afterward.
 */
package com.netease.gl.service.base.proto.redpacket

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.model.redpacket.SquareRedPacketInfo
import com.netease.gl.servicenet.proto.GLRedPacketProto
import com.netease.xcrash.Util

class SquarePacketListProto(private val squareId: String?)
    : GLRedPacketProto() {

    private var packetInfoList: List<SquareRedPacketInfo>? = null

    override fun api(): String {
        return Util.d("")
    }
    override fun packParams(params: JsonObject) {
        params.addProperty(Util.d(""), squareId ?: "")
    }

    override fun unpackResults(results: JsonObject) {
        try {
            // If the array is missing or parsing throws, the exception is caught and
            // packetInfoList keeps its earlier value, which starts as null.
            packetInfoList = JsonUtil.fromJson(results.getAsJsonArray(Util.d("")), SquareRedPacketInfo.LIST_TYPE_TOKEN)
        } catch (e: Exception) {
        }
    }

    fun getPacketList(): List<SquareRedPacketInfo> {
        // Never returns null: this is an empty list until a parse succeeds.
        return packetInfoList ?: emptyList()
    }

}
