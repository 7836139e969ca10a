/*
 * Requests a flag from the server, sending scenes as a parameter only when it is non-null, then
 * reads a boolean result into hit, which starts false.
 */
package com.netease.gl.serviceuser.proto

import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class UserCrowdProto(private val scenes: String? = null) : GLApiProto() {
    var hit = false

    override fun api() = Util.d("")

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        scenes?.let {
            params?.addProperty(Util.d(""), it)
        }
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        try {
            // Null results or a missing field yield false.
            hit = results?.get(Util.d(""))?.asBoolean ?: false
        } catch (e: Exception) {
            // malformed results keep the previous value
        }
    }
}
