/*
 * Sends one uid to the server and keeps the response's status string. isAllow compares that status
 * with a fixed value from Util.d.
 */
package com.netease.gl.serviceim.net

import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class CheckSomeUidProto(val uid: String?) : GLApiProto() {
    override fun api(): String {
        return Util.d("")
    }

    var status: String? = null
    fun isAllow(): Boolean {
        return status == Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        // With a null uid, Gson's addProperty stores a JSON null under the key.
        params?.addProperty(Util.d(""), uid)
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        val statusKey = Util.d("")
        // If the key is absent, status keeps its earlier value, which is null before any response.
        if (results != null && results.has(statusKey)) {
            status = results.get(statusKey).asString
        }
    }
}
