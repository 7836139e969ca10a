/*
 * Asks an endpoint whether to show the incentive task. packParams puts deviceId, uid, squareId and
 * a fixed value at the top level, and also nests a second object carrying another fixed value and
 * squareId again. unpackResults reads the reply as a bare boolean.
 */
package com.netease.gl.servicefeed.feed.proto

import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class ShowIncentiveAbtestProto(
    private val uid: String?,
    private val deviceId: String?,
    private val squareId: String?
) : GLApiProto() {

    override fun api(): String = Util.d("")

    override fun packParams(jsonObject: JsonObject?) {
        super.packParams(jsonObject)

        jsonObject?.addProperty(Util.d(""), deviceId)
        jsonObject?.addProperty(Util.d(""), uid)
        jsonObject?.addProperty(Util.d(""), squareId)
        jsonObject?.addProperty(Util.d(""), Util.d(""))

        val jsonObjectDevice = JsonObject()
        jsonObjectDevice.addProperty(Util.d(""), Util.d(""))
        jsonObjectDevice.addProperty(Util.d(""), squareId)

        jsonObject?.add(Util.d(""), jsonObjectDevice)
    }

    var isShowIncentiveTask = false
        private set
    override fun unpackResults(primitive: JsonPrimitive?) {
        super.unpackResults(primitive)

        // A null primitive, as when no result came back, leaves the flag false.
        isShowIncentiveTask = primitive?.asBoolean ?: false
    }
}
