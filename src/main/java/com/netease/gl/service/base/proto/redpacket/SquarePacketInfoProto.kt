/*
 * Red packet protocol that loads the info of one square red packet for a role on a server.
 * packParams sends the packet id, role id and server, with empty strings in place of nulls.
 * unpackResults maps the full reply to SquareRedPacketInfo.
 */
package com.netease.gl.service.base.proto.redpacket

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.model.redpacket.SquareRedPacketInfo
import com.netease.gl.servicenet.proto.GLRedPacketProto
import com.netease.xcrash.Util

/**
 * 广场红包信息协议
 */
class SquarePacketInfoProto(
    private val redPacketId: String?,
    private val roleId: String?,
    private val server: String?
): GLRedPacketProto() {
    override fun api(): String {
        return Util.d("")
    }

    private var packetInfo: SquareRedPacketInfo?= null

    fun getPacketInfo(): SquareRedPacketInfo? {
        return packetInfo
    }

    override fun packParams(params: JsonObject) {
        params.addProperty(Util.d(""), this.redPacketId?:"")
        params.addProperty(Util.d(""), this.roleId?:"")
        params.addProperty(Util.d(""), this.server?:"")
    }

    override fun unpackResults(results: JsonObject) {
        try {
            // On a parse error the exception is dropped and getPacketInfo keeps its previous
            // value, which is null on first use.
            packetInfo = JsonUtil.fromJson(results, SquareRedPacketInfo::class.java)
        } catch (e: Exception) {

        }
    }
}
