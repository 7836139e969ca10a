/*
 * Opens one red packet. packParams sends the packet id, app key, role id and server, and
 * unpackResults stores the single amount string from the response in amount for callers to read.
 */
package com.netease.gl.service.base.proto.redpacket

import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLRedPacketProto
import com.netease.xcrash.Util

class SquarePacketOpenProto(private val packetId: String?, private val appKey: String?, private val roleId: String?, private val server: String?)
    : GLRedPacketProto() {

    var amount: String? = null
        private set

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject) {
        // Each null argument is sent as an empty string rather than left out.
        params.addProperty(Util.d(""), packetId ?: "")
        params.addProperty(Util.d(""), appKey ?: "")
        params.addProperty(Util.d(""), roleId ?: "")
        params.addProperty(Util.d(""), server ?: "")
    }

    override fun unpackResults(results: JsonObject) {
        try {
            // A missing field makes amountObj null, so the next line throws and the catch leaves
            // amount null.
            val amountObj = results.get(Util.d(""))
            amount = amountObj.asString
        } catch (e: Exception) {
        }
    }

}
