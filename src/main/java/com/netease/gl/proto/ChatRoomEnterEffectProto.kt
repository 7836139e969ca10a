/*
 * Describes an API request that sends a server id and a channel id as two top-level parameters and
 * adds no result handling of its own.
 */
package com.netease.gl.proto

import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class ChatRoomEnterEffectProto(val serverId : String, val channelId : String) : GLApiProto() {

    override fun api() : String {
        return Util.d("")
    }

    override fun packParams(params : JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""), serverId)
        params?.addProperty(Util.d(""), channelId)
    }
}
