/*
 * Reports a button action on a message by packing the event name, message id, optional trigger
 * payload and target id into the request.
 */
package com.netease.gl.serviceim.business.functionservice.proto

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class TriggerActionButtonEventProto(
    val event: String?,
    val msgId: String?,
    val trigger: JsonElement?,
    val targetId: String?
) : GLApiProto() {

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.run {
            // event, msgId and targetId are sent whenever params is non-null, with a null value
            // replaced by an empty string.
            addProperty(Util.d(""), event ?: "")
            addProperty(Util.d(""), msgId ?: "")
            // trigger is a raw JSON element added as a nested value and omitted when null.
            trigger?.let {
                add(Util.d(""), trigger)
            }
            addProperty(Util.d(""), targetId ?: "")
        }

    }


}
