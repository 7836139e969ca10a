/*
 * Sends whichever of appKey, roleId, server and taskId are non-null and reads a single boolean
 * flag from the results into showFirstCharge.
 */
package com.netease.gl.serviceact.proto.act.welfare

import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLActProto
import com.netease.xcrash.Util

class GetShowFirstChargeProto(val appKey: String?, val roleId: String?, val server: String?, val taskId: String?) : GLActProto() {

    override fun api() = Util.d("")

    var showFirstCharge: Boolean = false

    override fun packParams(params: JsonObject?) {
        super.packParams(params)

        appKey?.let { params?.addProperty(Util.d(""), appKey) }
        roleId?.let { params?.addProperty(Util.d(""), roleId) }
        server?.let { params?.addProperty(Util.d(""), server) }
        taskId?.let { params?.addProperty(Util.d(""), taskId) }
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        // A null results object or a missing key both fall through the safe calls to the false
        // default, so showFirstCharge is overwritten on every call.
        showFirstCharge = results?.get(Util.d(""))?.asBoolean ?: false
    }
}
