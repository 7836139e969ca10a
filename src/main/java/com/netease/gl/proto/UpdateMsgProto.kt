package com.netease.gl.proto

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

/** Changes counters of a message of a session (a like added or taken back): one UpdateInfo a counter. */
class UpdateMsgProto(
    private val sessionId: String?,
    private val msgId: String?,
    private val updates: List<UpdateInfo>
) : GLApiProto() {

    /** One change: which counter, how it changes, by how much. */
    class UpdateInfo(val key: String, val mode: String, val value: Int) {
        enum class KEY { like }

        enum class ModeType { INC }
    }

    override fun api(): String = Util.d("")

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""), sessionId)
        params?.addProperty(Util.d(""), msgId)
        val list = JsonArray()
        for (update in updates) {
            val item = JsonObject()
            item.addProperty(Util.d(""), update.key)
            item.addProperty(Util.d(""), update.mode)
            item.addProperty(Util.d(""), update.value)
            list.add(item)
        }
        params?.add(Util.d(""), list)
    }
}
