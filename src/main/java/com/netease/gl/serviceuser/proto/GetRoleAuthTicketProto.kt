/*
 * Requests a role auth ticket for appKey. packParams always sends appKey, and unpackResults stores
 * the ticket string from the response object.
 */
package com.netease.gl.serviceuser.proto

import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

/**
 *
 * get role auth ticket
 */
internal class GetRoleAuthTicketProto(val appKey: String) : GLApiProto() {
    var ticket: String? = null

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        if (params == null) {
            return
        }
        params.addProperty(Util.d(""), appKey)
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        // A null response, or one without the key, leaves ticket unchanged, which is null on a
        // fresh instance.
        results?.run {
            val key = Util.d("")
            if (has(key)) {
                ticket = get(key).asString
            }
        }
    }

    companion object {
        const val KEY_TICKET = "ticket"
    }
}
