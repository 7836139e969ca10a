/*
 * Checks a user's black-list status in a chatroom channel: chatroom id, channel id and uid are
 * sent, and a string reply is stored in scope.
 */
package com.netease.gl.serviceim.net.chatroom.channel

import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class ChannelIsUserBlackProto(
    var chatroomId: String?,
    var channelId: String?,
    var uid: String?
) : GLApiProto() {

    /**
     * Empty until a string reply arrives; null or non-string replies keep whatever value it
     * already had.
     */
    var scope = ""
        set(value) {
            field = value
        }

    override fun api(): String = Util.d("")

    override fun packParams(params: JsonObject?) {
        params?.addProperty(Util.d(""), chatroomId)
        params?.addProperty(Util.d(""), channelId)
        params?.addProperty(Util.d(""), uid)
    }

    override fun unpackResults(results: JsonPrimitive?) {
        super.unpackResults(results)
        if (results != null && results.isString) {
            scope = results.asString
        }
    }
}
