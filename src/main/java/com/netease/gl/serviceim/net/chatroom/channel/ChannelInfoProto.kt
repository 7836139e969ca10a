/*
 * Fetches one channel's details by id: the channel id is sent, and a Channel plus its manager list
 * are read back with JsonUtil from separate parts of the reply object.
 */
package com.netease.gl.serviceim.net.chatroom.channel

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.business.chatroom.model.Channel
import com.netease.gl.serviceim.business.chatroom.model.ChatroomMember
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class ChannelInfoProto(
    val channelId: String
) : GLApiProto() {

    var managerList: List<ChatroomMember>? = null

    var channel: Channel? = null

    override fun api(): String = Util.d("")

    override fun packParams(params: JsonObject?) {
        params?.addProperty(Util.d(""), channelId)
    }

    override fun unpackResults(results: JsonObject?) {
        // A null reply leaves both fields null; otherwise channel comes from a nested object and
        // managerList from an array in the same reply.
        if (results != null) {
            channel = JsonUtil.fromJson(results.getAsJsonObject(Util.d("")), Channel::class.java)
            managerList = JsonUtil.fromJson(results.getAsJsonArray(Util.d("")), ChatroomMember.LIST_TYPE_TOKEN)
        }
    }
}
