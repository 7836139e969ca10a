/*
 * Reads a single boolean reply into isBlacklisted. packParams adds one fixed property on top of
 * the base class's parameters, and a null reply leaves the flag false rather than throwing.
 */
package com.netease.gl.servicefeed.user.proto.neteasevip

import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.netease.gl.servicenet.proto.GLExpProto
import com.netease.xcrash.Util

class GetNeteaseVipBlackListedProto : GLExpProto() {

    var isBlacklisted = false

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)

        params?.addProperty(Util.d(""),
                Util.d(""))
    }

    override fun unpackResults(primitive: JsonPrimitive?) {
        super.unpackResults(primitive)
        isBlacklisted = primitive?.asBoolean ?: false
    }
}
