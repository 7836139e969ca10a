/*
 * Describes an API request that carries a single groupId parameter and adds no result parsing of
 * its own.
 */
package com.netease.gl.proto

import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class TeamEnterEffectProto(val groupId : String) : GLApiProto() {

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""), groupId)
    }
}
