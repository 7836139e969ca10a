/*
 * Submits a check-in for a role on a server, sending roleId and server only when each is non-null.
 * The reply is read as a single string and stored in signDate.
 */
package com.netease.gl.servicefeed.feed.proto

import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.netease.gl.servicenet.proto.GLWelfareProto
import com.netease.xcrash.Util

//签到
class XyqCheckInProto(val roleId: String?, val server: String?): GLWelfareProto() {
    override fun api(): String = Util.d("")

    override fun packParams(jsonObject: JsonObject?) {
        super.packParams(jsonObject)

        roleId?.let {
            jsonObject?.addProperty(Util.d(""), it)
        }

        server?.let {
            jsonObject?.addProperty(Util.d(""), it)
        }
    }

    var signDate: String? = null
    override fun unpackResults(primitive: JsonPrimitive?) {
        // A null primitive leaves signDate null.
        signDate = primitive?.asString
    }
}
