/*
 * Asks whether a map exists: packParams sends the map id, and the primitive overload of
 * unpackResults turns the reply into exist.
 */
package com.netease.gl.servicefeed.feed.proto.u5map

import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class U5MapExistProto(private val mapId: String?): GLApiProto() {
    var exist: Boolean = false

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""), mapId)
    }

    override fun unpackResults(results: JsonPrimitive?) {
        super.unpackResults(results)
        // A null reply counts as false; otherwise the primitive's boolean value is used.
        exist = results != null && results.asBoolean
    }
}
