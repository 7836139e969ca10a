/*
 * Builds an API request that sends guild and role details and reads the reply into a Chatroom.
 * packParams writes the non-null constructor values into the request JSON. unpackResults then
 * fills chatRoom from the result object, so chatRoom stays null until a reply has been parsed.
 */
package com.netease.gl.serviceim.net.chatroom

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.business.chatroom.model.Chatroom
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class GameGuildChatRoomCreateProto(
    val appKey: String?,
    val server: String?,
    val roleId: String?,
    val guildName: String?,
    val guildId: String?,
    val guildIcon: String?,
    val bgImg: String?,
) : GLApiProto() {
    override fun api(): String = Util.d("")

    override fun packParams(params: JsonObject?) {
        // Each value is added only when it is non-null, so missing fields are left out of the
        // request rather than sent as JSON null. If params is null, every line does nothing.
        appKey?.let { params?.addProperty(Util.d(""), it) }
        server?.let { params?.addProperty(Util.d(""), it) }
        bgImg?.let { params?.addProperty(Util.d(""), it) }
        guildId?.let { params?.addProperty(Util.d(""), it) }
        guildIcon?.let { params?.addProperty(Util.d(""), it) }
        guildName?.let { params?.addProperty(Util.d(""), it) }
        roleId?.let { params?.addProperty(Util.d(""), it) }
    }

    var chatRoom: Chatroom? = null
    override fun unpackResults(results: JsonObject?) {
        // A parse failure is printed and then swallowed, so chatRoom stays null and the exception
        // never reaches the caller.
        try {
            chatRoom = JsonUtil.fromJson(results, Chatroom::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
