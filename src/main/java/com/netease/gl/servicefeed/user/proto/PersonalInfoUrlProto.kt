/*
 * Reads a single JSON primitive response as a URL string into resultUrl, which only this class can
 * set.
 */
package com.netease.gl.servicefeed.user.proto

import com.google.gson.JsonPrimitive
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class PersonalInfoUrlProto : GLApiProto() {
    var resultUrl: String = ""
        private set

    override fun api(): String {
        return Util.d("")
    }

    override fun unpackResults(primitive: JsonPrimitive?) {
        super.unpackResults(primitive)
        try {
            // A null primitive gives an empty string. A conversion error is printed and leaves
            // resultUrl unchanged.
            resultUrl = primitive?.asString ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
