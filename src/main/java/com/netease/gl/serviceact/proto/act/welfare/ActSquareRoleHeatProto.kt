/*
 * Sends a role's appKey, roleId and server as request parameters and reads one integer heat value
 * from the results object into heatNum. heatNum stays at -1 whenever no value could be read.
 */
package com.netease.gl.serviceact.proto.act.welfare

import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLActProto
import com.netease.xcrash.Util

class ActSquareRoleHeatProto(val roleId: String, val appKey: String, val server: String) : GLActProto() {

    var heatNum = -1

    override fun api() = Util.d("")

    override fun packParams(params: JsonObject?) {
        super.packParams(params)

        params?.addProperty(Util.d(""), appKey)
        params?.addProperty(Util.d(""), roleId)
        params?.addProperty(Util.d(""), server)
    }


    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        val heatKey: String
        heatKey = Util.d("")
        try {
            if (results?.has(heatKey) == true) {
                // asInt throws for a JSON null or a non-numeric string such as "abc", and the
                // catch below then restores -1.
                heatNum = results[heatKey].asInt
            }
        } catch (e: Exception) {
            heatNum = -1
        }
    }
}
