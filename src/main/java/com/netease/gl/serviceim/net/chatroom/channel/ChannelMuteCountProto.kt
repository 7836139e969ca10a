/*
 * Requests a channel's mute count by sending server and channel ids, and takes the count from a
 * primitive reply.
 */
package com.netease.gl.serviceim.net.chatroom.channel

import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class ChannelMuteCountProto(
    val serverId: String?,
    val channelId: String?
) : GLApiProto() {

    /**
     * Starts at -1 before any reply; unpacking sets it to null when the reply is null or cannot be
     * read as an Int.
     */
    var count: Int? = -1


    override fun api(): String = Util.d("")

    override fun packParams(params: JsonObject?) {
        params?.addProperty(Util.d(""), serverId)
        params?.addProperty(Util.d(""), channelId)
    }

    override fun unpackResults(results: JsonPrimitive?) {
        count = runCatching {
            results?.asInt
        }.getOrNull()
    }
}
