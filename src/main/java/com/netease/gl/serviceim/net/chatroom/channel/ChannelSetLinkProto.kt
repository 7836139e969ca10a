/*
 * Sends a channel id and a new link value to the endpoint given by api(). Null fields are replaced
 * with empty strings, and the class reads no result fields.
 */
package com.netease.gl.serviceim.net.chatroom.channel

import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class ChannelSetLinkProto(val channelId: String?, var nameLink: String?) : GLApiProto() {

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        params?.addProperty(Util.d(""), channelId ?: "")
        params?.addProperty(Util.d(""), nameLink ?: "")
    }

}
