/*
 * Requests a ticket for the given appKey and stores the string the response returns under the key
 * from Util.d. ticket stays null when the response or that key is missing.
 */
package com.netease.gl.servicefeed.user.proto

import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class GetRoleAuthTicketProto(val appKey: String?) : GLApiProto() {

    var ticket: String? = null

    companion object {
        const val KEY_TICKET = "ticket"
    }

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(jsonObject: JsonObject?) {
        super.packParams(jsonObject)
        jsonObject?.addProperty(Util.d(""), appKey)
    }

    override fun unpackResults(jsonObject: JsonObject?) {
        super.unpackResults(jsonObject)
        if (jsonObject != null) {
            val key = Util.d("")
            if (jsonObject.has(key)) {
                // Gson's asString throws for a JSON null or object value, and nothing here catches
                // it.
                ticket = jsonObject.get(key).asString
            }
        }
    }
}
