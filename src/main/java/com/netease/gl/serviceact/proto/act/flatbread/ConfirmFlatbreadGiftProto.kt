/*
 * Sends an activity id, an as id and the constant 34 to the endpoint named by api(), and overrides
 * no result unpacking.
 */
package com.netease.gl.serviceact.proto.act.flatbread

import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLActProto
import com.netease.xcrash.Util

class ConfirmFlatbreadGiftProto(val actId: String?, val asId: String?) : GLActProto() {

    override fun api(): String = Util.d("")

    override fun packParams(params: JsonObject?) {
        // Lets the base class add its parameters before these three.
        super.packParams(params)
        params?.addProperty(Util.d(""), actId)
        params?.addProperty(Util.d(""), asId)
        params?.addProperty(Util.d(""), 34)
    }
}
