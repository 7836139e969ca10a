/*
 * Sends configId as a request parameter and reads one boolean response field into granted, which
 * is false when results or the field are absent.
 */
package com.netease.gl.serviceuser.proto

import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLExpProto
import com.netease.xcrash.Util

class VipCurrencyInfoProto(private val configId: String?) : GLExpProto() {
    var granted = false

    override fun api() = Util.d("")

    override fun packParams(params: JsonObject) {
        super.packParams(params)
        // Gson stores a null configId as a JSON null.
        params.addProperty(Util.d(""), configId)
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        granted = results?.get(Util.d(""))?.asBoolean ?: false
    }
}
