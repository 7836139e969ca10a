/*
 * Red packet protocol that fetches the red packet configuration of one square. packParams sends
 * only the square id, as an empty string when it is null. unpackResults maps the whole reply to
 * SquarePacketConfig for getConfig.
 */
package com.netease.gl.service.base.proto.redpacket

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.model.redpacket.SquarePacketConfig
import com.netease.gl.servicenet.proto.GLRedPacketProto
import com.netease.xcrash.Util

/**
 * 广场红包配置信息协议
 */
class SquarePacketConfigProto(
    private val squareId: String?
): GLRedPacketProto() {
    override fun api(): String {
        return Util.d("")
    }

    private var config: SquarePacketConfig?= null

    fun getConfig(): SquarePacketConfig? {
        return config
    }

    override fun packParams(params: JsonObject) {
        params.addProperty(Util.d(""), this.squareId?:"")
    }

    override fun unpackResults(results: JsonObject) {
        try {
            // getConfig returns null until a reply parses, and it stays unchanged if parsing
            // throws.
            config = JsonUtil.fromJson(results, SquarePacketConfig::class.java)
        } catch (e: Exception) {

        }
    }
}
