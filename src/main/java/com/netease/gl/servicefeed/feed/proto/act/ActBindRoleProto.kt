/*
 * Binds a role to an activity: packParams writes the activity id, app key, a fixed false flag,
 * nickname, role id and server, and unpackResults reads nothing beyond what super handles.
 */
package com.netease.gl.servicefeed.feed.proto.act

import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLActProto
import com.netease.xcrash.Util

class ActBindRoleProto(
    val actId: String,
    val appKey: String,
    val nick: String,
    val roleId: String,
    val server: String
) : GLActProto() {

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(json: JsonObject?) {
        super.packParams(json)
        json?.addProperty(Util.d(""), actId)
        json?.addProperty(Util.d(""), appKey)
        // A constant false that does not depend on any constructor argument.
        json?.addProperty(Util.d(""), false)
        json?.addProperty(Util.d(""), nick)
        json?.addProperty(Util.d(""), roleId)
        json?.addProperty(Util.d(""), server)
    }

    override fun unpackResults(json: JsonObject?) {
        super.unpackResults(json)

    }


}
