/*
 * Red packet protocol for the detail page of one square red packet. The request carries the packet
 * id, role id and server, each as an empty string when null. The reply holds an object and an
 * array under two keys. unpackResults parses them into the packet info and its open records and
 * combines both in SquarePacketDetailInfo.
 */
package com.netease.gl.service.base.proto.redpacket

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.model.redpacket.SquarePacketDetailInfo
import com.netease.gl.servicefeed.feed.model.redpacket.SquarePacketOpenRecord
import com.netease.gl.servicefeed.feed.model.redpacket.SquareRedPacketInfo
import com.netease.gl.servicenet.proto.GLRedPacketProto
import com.netease.xcrash.Util

/**
 * 广场红包详情页协议
 */
class SquarePacketDetailProto(
    private val redPacketId: String?,
    private val roleId: String?,
    private val server: String?
): GLRedPacketProto() {
    override fun api(): String {
        return Util.d("")
    }

    private var detailInfo: SquarePacketDetailInfo ?= null

    override fun packParams(params: JsonObject) {
        params.addProperty(Util.d(""), redPacketId?:"")
        params.addProperty(Util.d(""), roleId?:"")
        params.addProperty(Util.d(""), server?:"")
    }

    override fun unpackResults(results: JsonObject) {
        try {
            val info = JsonUtil.fromJson(results.getAsJsonObject(Util.d("")), SquareRedPacketInfo::class.java)
            // If parsing the records gives null, an empty list is used instead.
            val records = JsonUtil.fromJson(results.getAsJsonArray(Util.d("")), SquarePacketOpenRecord.LIST_TYPE_TOKEN)?: listOf()
            detailInfo = SquarePacketDetailInfo(info, records)
        } catch (e: Exception) {

        }
    }

    fun getRedPacketDetailInfo(): SquarePacketDetailInfo {
        // Never returns null: before any reply, or after a failed parse, it returns null info with
        // no records.
        return detailInfo?: SquarePacketDetailInfo(null, listOf())
    }
}
