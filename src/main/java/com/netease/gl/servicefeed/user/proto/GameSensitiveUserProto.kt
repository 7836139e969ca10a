/*
 * Asks whether the current user is sensitive, optionally for the given scenes, and reads the
 * answer from one string field.
 */
package com.netease.gl.servicefeed.user.proto

import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class GameSensitiveUserProto(private val scenes: String? = null) : GLApiProto() {

    /**
     * Starts true, so the user counts as sensitive until a response is unpacked.
     */
    var isSensitiveUser = true

    override fun api(): String = Util.d("")

    override fun packParams(obj: JsonObject?) {
        super.packParams(obj)
        if (scenes != null) {
            obj?.addProperty(Util.d(""), scenes)
        }
    }

    override fun unpackResults(obj: JsonObject?) {
        super.unpackResults(obj)
        val result = obj?.get(Util.d(""))?.asString
        // The flag turns false only when the returned field equals one specific decoded value.
        isSensitiveUser = result != Util.d("")
    }
}
