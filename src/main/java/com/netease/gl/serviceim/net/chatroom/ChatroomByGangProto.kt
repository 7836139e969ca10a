/*
 * Looks up one chatroom from four string values, each sent as its own parameter: app key, guild
 * id, role id and server. unpackResults parses the reply object into chatroom.
 */
package com.netease.gl.serviceim.net.chatroom

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.business.chatroom.model.Chatroom
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class ChatroomByGangProto(val appKey: String,
                          val gameGuildId: String,
                          val roleId: String,
                          val server: String)
    : GLApiProto() {

    override fun api(): String = Util.d("")

    override fun packParams(params: JsonObject?) {
        // When params is null, the safe call skips each addProperty, so no parameters are set.
        params?.addProperty(Util.d(""), appKey)
        params?.addProperty(Util.d(""), gameGuildId)
        params?.addProperty(Util.d(""), roleId)
        params?.addProperty(Util.d(""), server)
    }

    var chatroom: Chatroom? = null

    override fun unpackResults(results: JsonObject?) {
        chatroom = JsonUtil.fromJson<Chatroom>(results, Chatroom::class.java)
    }
}
