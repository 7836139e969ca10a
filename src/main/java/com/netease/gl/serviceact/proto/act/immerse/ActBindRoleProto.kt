/*
 * Builds a role-binding request for an activity. api() supplies the endpoint, packParams adds the
 * role fields after the base parameters, and unpackResults reads nothing beyond the base class.
 */
package com.netease.gl.serviceact.proto.act.immerse

import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLActProto
import com.netease.xcrash.Util

class ActBindRoleProto(
    val actId: String,
    val appKey: String,
    val nick: String,
    val roleId: String,
    val server: String,
) : GLActProto() {

    override fun api() = Util.d("")

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""), actId)
        params?.addProperty(Util.d(""), appKey)
        // Sent as a constant false on every bind request.
        params?.addProperty(Util.d(""), false)
        params?.addProperty(Util.d(""), nick)
        params?.addProperty(Util.d(""), roleId)
        params?.addProperty(Util.d(""), server)
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
    }
}
