/*
 * Requests a role's heat count for a server and app key, and stores it in heatNum, where -1 means
 * no value.
 */
package com.netease.gl.servicefeed.feed.proto.act

import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLActProto
import com.netease.xcrash.Util

class ActSquareRoleHeatProto(
    val roleId: String?,
    val appKey: String?,
    val server: String?
) : GLActProto() {

    var heatNum: Int = -1

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(json: JsonObject?) {
        super.packParams(json)
        // Nullable arguments go straight to Gson addProperty, which writes a null as JSON null
        // instead of dropping the key.
        json?.addProperty(Util.d(""), appKey)
        json?.addProperty(Util.d(""), roleId)
        json?.addProperty(Util.d(""), server)
    }

    override fun unpackResults(json: JsonObject?) {
        super.unpackResults(json)
        val heatKey = Util.d("")
        try {
            if (json != null && json.has(heatKey)) {
                heatNum = json[heatKey].asInt
            }
        } catch (e: Exception) {
            heatNum = -1
        }

    }


}
