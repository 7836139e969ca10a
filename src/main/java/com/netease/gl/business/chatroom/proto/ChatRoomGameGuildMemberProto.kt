/*
 * Fetches a guild's members for a chatroom and splits them into two lists. The request carries an
 * app key, guild id, server and server id, and Gson writes each unset one as JSON null. On a
 * reply, unpackResults empties both lists. It then fills unbindMemberList from an array of
 * ChatroomGuildRole entries and bindMemberList from an array of ChatroomGuildMember entries.
 */
package com.netease.gl.business.chatroom.proto

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.business.chatroom.model.ChatroomGuildMember
import com.netease.gl.serviceim.business.chatroom.model.ChatroomGuildRole
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class ChatRoomGameGuildMemberProto(
    var appKey: String?,
    var guildId: String?,
    var server: String?,
    var serverId: String?
) : GLApiProto() {

    var unbindMemberList = mutableListOf<ChatroomGuildMember>()
        set(value) {
            field = value
        }

    var bindMemberList = mutableListOf<ChatroomGuildMember>()
        set(value) {
            field = value
        }

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""), appKey)
        params?.addProperty(Util.d(""), guildId)
        params?.addProperty(Util.d(""), server)
        params?.addProperty(Util.d(""), serverId)
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        // clear() empties the existing list objects in place. Any list a caller assigned or still
        // holds is emptied too, and a reused proto never keeps members from an earlier reply.
        unbindMemberList.clear()
        bindMemberList.clear()
        // The has check leaves unbindMemberList empty when the key is absent.
        val unbindRoleListElement = results?.takeIf { it.has(Util.d("")) }?.getAsJsonArray(Util.d(""))
        unbindRoleListElement?.let {
            JsonUtil.fromJson<List<ChatroomGuildRole>>(it, ChatroomGuildRole.LIST_TYPE_TOKEN)?.forEach {
                // Each role becomes a member built as ChatroomGuildMember(false, null, role), so
                // three roles in the array give three such entries.
                val unbindMember = ChatroomGuildMember(false, null, it)
                unbindMemberList.add(unbindMember)
            }
        }
        val bindMemberListElement = results?.takeIf { it.has(Util.d("")) }?.getAsJsonArray(Util.d(""))
        bindMemberListElement?.let {
            val elementList = JsonUtil.fromJson<List<ChatroomGuildMember>>(it, ChatroomGuildMember.LIST_TYPE_TOKEN)
            // A null parse result leaves bindMemberList empty instead of failing.
            if (elementList != null) {
                bindMemberList.addAll(elementList)
            }
        }
    }
}
