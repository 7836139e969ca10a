/*
 * Queries whether a user is muted in a channel by sending server, channel and user ids, then
 * mapping the reply object onto a MuteMember with JsonUtil.
 */
package com.netease.gl.serviceim.net.chatroom.channel

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.business.chatroom.model.MuteMember
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class ChannelIsUserMutedProto(
    val serverId: String?,
    val channelId: String?,
    val uid: String?
) : GLApiProto() {

    /**
     * Null until a non-null object reply is unpacked; the whole reply is mapped, not a nested
     * field.
     */
    var muteMember: MuteMember? = null

    override fun api(): String = Util.d("")

    override fun packParams(params: JsonObject?) {
        params?.addProperty(Util.d(""), serverId)
        params?.addProperty(Util.d(""), channelId)
        params?.addProperty(Util.d(""), uid)
    }

    override fun unpackResults(results: JsonObject?) {
        if (results != null) {
            muteMember = JsonUtil.fromJson(results, MuteMember::class.java)
        }
    }
}
