/*
 * Fetches a guild count for one activity template: packParams adds the template id, and
 * unpackResults turns the single-number reply into guildCount.
 */
package com.netease.gl.servicefeed.feed.proto

import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class GamePreGuildV2GuildCountProto(val actTemplateId: String?) : GLApiProto() {

    var guildCount: Int = 0

    override fun api() = Util.d("")

    override fun packParams(jsonObj: JsonObject) {
        super.packParams(jsonObj)
        // A null template id leaves the key out of the request rather than sending JSON null.
        actTemplateId?.let {
            jsonObj.addProperty(Util.d(""), actTemplateId)
        }
    }

    override fun unpackResults(primitive: JsonPrimitive?) {
        super.unpackResults(primitive)
        guildCount = primitive?.asInt ?: 0
    }
}
