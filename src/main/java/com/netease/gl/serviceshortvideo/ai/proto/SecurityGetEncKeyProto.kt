/*
 * Requests a key for the given type and stores the string form of the primitive response in key.
 */
package com.netease.gl.serviceshortvideo.ai.proto

import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class SecurityGetEncKeyProto(val type: String) : GLApiProto() {

    var key: String? = null

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.apply {
            addProperty(Util.d(""), type)
        }
    }

    /**
     * This override takes a JsonPrimitive rather than an object, and a null response sets key to
     * null.
     */
    override fun unpackResults(results: JsonPrimitive?) {
        super.unpackResults(results)
        key = results?.asString
    }
}
