/*
 * Fetches how many join requests are waiting for one guild: the guild id goes into the request,
 * and the numeric reply lands in joinWaitCount, which reads 0 until a reply is unpacked.
 */
package com.netease.gl.servicefeed.feed.proto

import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class GamePreGuildV2JoinWaitCountProto(val guildId: String?) : GLApiProto() {

    var joinWaitCount: Int = 0

    override fun api() = Util.d("")

    override fun packParams(jsonObj: JsonObject?) {
        super.packParams(jsonObj)
        guildId?.let {
            jsonObj?.addProperty(Util.d(""), guildId)
        }
    }

    override fun unpackResults(primitive: JsonPrimitive?) {
        super.unpackResults(primitive)
        // A null reply gives 0, but a non-numeric primitive makes asInt throw instead of falling
        // back to 0.
        joinWaitCount = primitive?.asInt ?: 0
    }
}
