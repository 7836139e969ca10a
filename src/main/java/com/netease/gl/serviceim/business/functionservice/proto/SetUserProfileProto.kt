/*
 * Sends a user profile setting for a message target by writing the four constructor values into
 * the request parameters. The class adds no parsing of the reply.
 */
package com.netease.gl.serviceim.business.functionservice.proto

import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class SetUserProfileProto(
    val msgType: String?,
    val targetId: String?,
    val userProfileType: String?,
    val value: String?
) : GLApiProto() {

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.run {
            // Null values are skipped key by key, so the request can carry any subset of the four
            // fields.
            msgType?.let { addProperty(Util.d(""), it) }
            targetId?.let { addProperty(Util.d(""), it) }
            userProfileType?.let { addProperty(Util.d(""), it) }
            value?.let { addProperty(Util.d(""), it) }
        }

    }


}
