/*
 * Builds the request that deletes a channel group on a server and reads nothing back.
 */
package com.netease.gl.serviceim.net.chatroom.channel

import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class ChannelGroupDeleteProto(val id: String?=null, val serverId: String) : GLApiProto(){
    override fun api() = Util.d("")

    override fun packParams(params: JsonObject?) {
        // The id is added only when non-null, while serverId is always sent.
        id?.run {
            params?.apply {
                addProperty(Util.d(""), id)
            }
        }
        params?.addProperty(Util.d(""), serverId)
    }
}
