/*
 * Sends a guild id and reads the single integer in the response into joinWaitCount.
 */
package com.netease.gl.serviceact.proto.act.preguild

import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class GamePreGuildV2JoinWaitCountProto(val guildId: String?) : GLApiProto() {

    var joinWaitCount: Int = 0

    override fun api(): String {
        return Util.d("")
    }

    /**
     * Both params and guildId may be null; if either is null, the request carries no id.
     */
    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        guildId?.let {
            params?.addProperty(Util.d(""), it)
        }
    }

    override fun unpackResults(results: JsonPrimitive?) {
        super.unpackResults(results)
        // A null response resets the count instead of keeping the old one, e.g. a value of 5
        // becomes 0 when a later response is null.
        joinWaitCount = results?.asInt ?: 0
    }
}
