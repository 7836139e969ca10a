/*
 * Asks whether the incentive task should be shown for a user, device and square. It sends those
 * ids, one fixed value and a nested attribute object that repeats the square id, and reads a
 * boolean reply into isShowIncentiveTask.
 */
package com.netease.gl.serviceact.proto.act.incentive

import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class ShowIncentiveAbtestProto(private val uid: String?, private val deviceId: String?, private val squareId: String?) : GLApiProto() {
    /**
     * Callers can read it, but only unpackResults sets it, and it stays false until then.
     */
    var isShowIncentiveTask = false
        private set


    override fun api(): String = Util.d("")

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""), deviceId)
        params?.addProperty(Util.d(""), uid)
        params?.addProperty(Util.d(""), squareId)
        params?.addProperty(Util.d(""), Util.d(""))
        val attr = JsonObject()
        attr.addProperty(Util.d(""), squareId)
        params?.add(Util.d(""), attr)
    }

    override fun unpackResults(results: JsonPrimitive?) {
        super.unpackResults(results)

        // A null reply counts as false, and the && check keeps asBoolean from being called on
        // null.
        isShowIncentiveTask = results != null && results.asBoolean
    }

}
