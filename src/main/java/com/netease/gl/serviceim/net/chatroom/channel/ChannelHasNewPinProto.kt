/*
 * Asks the server whether a channel has new pins since a given time. The server id, channel id and
 * last fetch time go into the request parameters. The reply, whether it is an object or a bare
 * primitive, is turned into hasNewPin.
 */
package com.netease.gl.serviceim.net.chatroom.channel

import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class ChannelHasNewPinProto(
    val serverId: String,
    val     channelId: String,
    val lastFetchTime: Long
) : GLApiProto() {

    /**
     * Stays null until a reply is unpacked, and is reset to null when an object reply is null or
     * lacks the field.
     */
    var hasNewPin: Boolean? = null

    override fun api(): String = Util.d("")

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""), serverId)
        params?.addProperty(Util.d(""), channelId)
        params?.addProperty(Util.d(""), lastFetchTime)
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        val v = results?.get(Util.d(""))
        hasNewPin = if (results != null && v != null)
            v.asBoolean
        else
            null
    }

    override fun unpackResults(results: JsonPrimitive?) {
        super.unpackResults(results)
        // A null primitive reply gives false rather than null, unlike the object path above.
        hasNewPin = if (results != null)
            results.asBoolean
        else
            false
    }
}
