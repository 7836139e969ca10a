/*
 * Joins a channel by id and keeps the chatroom and channel that the reply carries. Each is read
 * from its own nested object, and only when the reply has that key.
 */
package com.netease.gl.serviceim.net.chatroom.channel

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.business.chatroom.model.Channel
import com.netease.gl.serviceim.business.chatroom.model.Chatroom
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class ChannelJoinProto(
    val channelId: String?
) : GLApiProto() {

    var chatRoom: Chatroom? = null

    var channel: Channel? = null

    override fun api(): String = Util.d("")

    override fun packParams(params: JsonObject?) {
        params?.addProperty(Util.d(""), channelId)
    }

    override fun unpackResults(results: JsonObject?) {
        // An exception is caught and printed: it stops the remaining lookup but keeps anything
        // assigned before it, so chatRoom can be set while channel stays null.
        try {
            if (results != null && results.has(Util.d(""))) {
                chatRoom = JsonUtil.fromJson(results.getAsJsonObject(Util.d("")), Chatroom::class.java)
            }

            if (results != null && results.has(Util.d(""))) {
                channel = JsonUtil.fromJson(results.getAsJsonObject(Util.d("")), Channel::class.java)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
