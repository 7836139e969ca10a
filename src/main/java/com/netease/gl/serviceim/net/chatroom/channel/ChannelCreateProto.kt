/*
 * Builds the request that creates a channel inside a group on a server, and reads back the new
 * channel's id. packParams writes the name, group id and server id, then adds only those optional
 * settings that were given. unpackResults stores the returned id in channelId, which stays empty
 * until a response carrying that key is unpacked.
 */
package com.netease.gl.serviceim.net.chatroom.channel

import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class ChannelCreateProto(val groupId: String,
                         val name: String,
                         val serverId: String,
                         private val openNotify: Boolean? = null,
                         private val allSilence: Boolean? = null,
                         private val nameLink: String?=null,
                         private val desc: String?=null,
                         private val icon: String?=null) : GLApiProto() {
    override fun api() = Util.d("")
    var channelId = ""

    override fun packParams(params: JsonObject?) {
        params?.run{
            addProperty(Util.d(""), name)
            addProperty(Util.d(""), groupId)
            addProperty(Util.d(""), serverId)
            allSilence?.run { addProperty(Util.d(""), this) }
            nameLink?.run { addProperty(Util.d(""), this) }
            desc?.run { addProperty(Util.d(""), this) }
            // The icon is sent only when it is non-null and non-empty, whereas nameLink and desc
            // are sent even when empty.
            if (icon != null && icon.isNotEmpty()) addProperty(Util.d(""), icon)
        }

    }
    override fun unpackResults(results: JsonObject?) {
        val id = Util.d("")
        results?.run {
            if (has(id)) {
                channelId = get(id).asString
            }
        }
    }
}
