/*
 * Holds a guild member's in-room flag, uid and role, and is Serializable so it can be passed
 * whole; LIST_TYPE_TOKEN keeps the generic List type so Gson can parse a JSON array into these
 * members.
 */
package com.netease.gl.serviceim.business.chatroom.model

import com.google.gson.reflect.TypeToken
import java.io.Serializable

class ChatroomGuildMember(
    var inRoom: Boolean,
    var uid: String?,
    var roleInfo: ChatroomGuildRole?
) : Serializable {

    companion object {

        val LIST_TYPE_TOKEN = object : TypeToken<List<ChatroomGuildMember>>() {}

    }
}
