/*
 * Defines a request with no parameters of its own whose JSON object response is mapped in full
 * onto an ImUserProfile. Callers can read imUserProfile, but only this class assigns it.
 */
package com.netease.gl.proto

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.entity.ImUserProfile
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class ImUserProfileProto : GLApiProto() {

    var imUserProfile : ImUserProfile? = null
        private set

    override fun api(): String {
        return Util.d("")
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        // The whole result object is mapped, not a nested field.
        imUserProfile = JsonUtil.fromJson(results, ImUserProfile::class.java)
    }
}
