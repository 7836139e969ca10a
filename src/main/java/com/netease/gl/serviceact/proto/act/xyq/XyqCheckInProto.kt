/*
 * Submits a check-in for a role and server. The response arrives as a single JSON primitive, and
 * its string form is kept as signDate.
 */
package com.netease.gl.serviceact.proto.act.xyq

import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.netease.gl.servicenet.proto.GLWelfareProto
import com.netease.xcrash.Util

class XyqCheckInProto(val roleId: String?, val server: String?) : GLWelfareProto() {

    override fun api() = Util.d("")

    var signDate: String? = null

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        roleId?.let { params?.addProperty(Util.d(""), it) }
        server?.let { params?.addProperty(Util.d(""), it) }
    }

    /**
     * This overload takes a JsonPrimitive and does not call super; a null result leaves signDate
     * null.
     */
    override fun unpackResults(results: JsonPrimitive?) {
        signDate = results?.asString
    }
}
