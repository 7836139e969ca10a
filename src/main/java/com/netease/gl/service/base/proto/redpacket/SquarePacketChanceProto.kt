/*
 * Red packet protocol that asks for the red packet chance in a square for a role on a server.
 * packParams writes the square id, role id and server under keys from Util.d, sending an empty
 * string for each null. unpackResults maps the reply object to SquareRedPacketChance, which
 * getChance then returns.
 */
package com.netease.gl.service.base.proto.redpacket

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.model.redpacket.SquareRedPacketChance
import com.netease.gl.servicenet.proto.GLRedPacketProto
import com.netease.xcrash.Util

/**
 * 广场红包机会协议
 */
class SquarePacketChanceProto(
    private val squareId: String?,
    private val roleId: String?,
    private val server: String?
): GLRedPacketProto() {

    override fun api(): String {
        return Util.d("")
    }

    private var chance: SquareRedPacketChance? = null

    fun getChance(): SquareRedPacketChance? {
        return chance
    }

    override fun packParams(params: JsonObject) {
        params.addProperty(Util.d(""), squareId?:"")
        params.addProperty(Util.d(""), roleId?:"")
        params.addProperty(Util.d(""), server?:"")
    }

    override fun unpackResults(results: JsonObject) {
        try {
            // A parse exception is ignored, so getChance keeps its earlier value, which is null on
            // first use.
            chance = JsonUtil.fromJson(results, SquareRedPacketChance::class.java)
        } catch (e: Exception) {

        }
    }
}
