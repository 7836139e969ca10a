/*
 * Builds the request that deletes one channel, sending only its id, and reads nothing back from
 * the response.
 */
package com.netease.gl.serviceim.net.chatroom.channel

import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class ChannelDeleteProto(val channelId : String): GLApiProto(){
    override fun api() = Util.d("")

    override fun packParams(params: JsonObject?) {
        params?.addProperty(Util.d(""), channelId)
    }
}
