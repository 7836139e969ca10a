/*
 * Asks whether the user falls in a crowd, optionally scoped by scenes, and stores the boolean
 * answer in hit.
 */
package com.netease.gl.servicefeed.user.proto

import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class UserCrowdProto(private val scenes: String? = null) : GLApiProto() {

    var hit: Boolean = false

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(requestObject: JsonObject?) {
        super.packParams(requestObject)
        // The scenes key is added only when scenes is non-null, so the default constructor sends
        // no scene value at all.
        scenes?.let {
            requestObject?.addProperty(Util.d(""), it)
        }
    }

    override fun unpackResults(responseObject: JsonObject?) {
        super.unpackResults(responseObject)
        try {
            hit = responseObject?.get(Util.d(""))?.asBoolean ?: false
        } catch (_: Exception) {
        }
    }
}
