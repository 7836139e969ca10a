/*
 * Fetches channel members and splits the reply into administrators and ordinary members. minId,
 * name and returnManager are optional and added only when non-null, while serverId and channelId
 * are added unconditionally. Unpacking appends to the two lists rather than replacing them, so
 * results build up across calls on one instance.
 */
package com.netease.gl.serviceim.net.chatroom.channel

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.business.chatroom.model.ChatroomMember
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class ChannelMemberProto(
    val minId: String? = null,
    val name: String? = null,
    val returnManager: Boolean? = null,
    val serverId: String,
    val channelId: String?
) : GLApiProto() {

    /**
     * Never cleared here, so unpacking a second reply on the same instance adds to the entries
     * already present.
     */
    val administratorList = ArrayList<ChatroomMember>()

    val memberList = ArrayList<ChatroomMember>()

    override fun api(): String = Util.d("")

    override fun packParams(params: JsonObject?) {
        // Null optional values are left out of the parameters entirely instead of being sent as
        // JSON null.
        minId?.let {
            params?.addProperty(Util.d(""), it)
        }
        name?.let {
            params?.addProperty(Util.d(""), it)
        }
        returnManager?.let {
            params?.addProperty(Util.d(""), it)
        }
        params?.addProperty(Util.d(""), serverId)
        params?.addProperty(Util.d(""), channelId)
    }

    override fun unpackResults(results: JsonObject?) {
        if (results != null) {
            try {
                if (results.has(Util.d(""))) {
                    val admins: List<ChatroomMember>? = JsonUtil.fromJson(
                            results.getAsJsonArray(Util.d("")), ChatroomMember.LIST_TYPE_TOKEN
                    )
                    // A null or empty admin list adds nothing and does not stop member parsing
                    // below.
                    if (admins != null && admins.isNotEmpty()) {
                        administratorList.addAll(admins)
                    }
                }
                if (results.has(Util.d(""))) {
                    val members: List<ChatroomMember>? = JsonUtil.fromJson(
                            results.getAsJsonArray(Util.d("")), ChatroomMember.LIST_TYPE_TOKEN
                    )
                    // As this is the last step, returning early here only skips the addAll and
                    // leaves memberList empty.
                    if (members == null || members.isEmpty()) return
                    memberList.addAll(members)
                }
            } catch (e: Exception) {
                // A malformed array ends parsing but keeps any administrators already added.
                e.printStackTrace()
            }
        }
    }
}
