/*
 * Sends configId through a GLExpProto request and exposes one response boolean as granted.
 */
package com.netease.gl.servicefeed.user.proto

import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLExpProto
import com.netease.xcrash.Util

class VipCurrencyInfoProto(
    private val configId: String?
) : GLExpProto() {
    var granted: Boolean = false

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(requestObject: JsonObject) {
        super.packParams(requestObject)
        // configId is added even when null, in which case Gson's addProperty stores a JSON null.
        requestObject.addProperty(Util.d(""), configId)
    }

    override fun unpackResults(responseObject: JsonObject?) {
        super.unpackResults(responseObject)
        // A null response or an absent field yields false.
        granted = responseObject?.get(Util.d(""))?.asBoolean ?: false
    }
}
