/*
 * Chat attachment for a join-request record. Either parseData overload copies eight fields out of
 * JSON under keys from Util.d, and packData serializes the whole object back through JsonUtil.
 */
package com.netease.gl.coreim.chat.common.attach

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.netease.gl.glbase.util.JsonUtil
import com.netease.xcrash.Util

class ChatroomApplyJoinAttachment : CustomAttachment(Util.d("")) {

    var serverId: String? = null
    var unHandledCount: Int? = 0
    var createTime: Long? = 0
    var operateTime: Long? = 0
    var fromUid: String? = null
    var operatorUid: String? = null
    var content: String? = null
    var status: String? = null

    override fun packData(): JsonObject {
        // An empty JsonObject stands in when JsonUtil returns null.
        return JsonUtil.toJsonObject(this) ?: JsonObject()
    }

    override fun parseData(data: JsonObject?) {
        // Null input leaves every field at its previous value.
        data?.apply {
            serverId = JsonUtil.getString(this, Util.d(""))
            // Missing numeric keys fall back to 0.
            unHandledCount = JsonUtil.getInt(this, Util.d(""), 0)
            createTime = JsonUtil.getLong(this, Util.d(""), 0)
            operateTime = JsonUtil.getLong(
                this,
                Util.d(""),
                0
            )
            fromUid = JsonUtil.getString(this, Util.d(""))
            operatorUid = JsonUtil.getString(this, Util.d(""))
            content = JsonUtil.getString(this, Util.d(""))
            status = JsonUtil.getString(this, Util.d(""))
        }
    }

    fun parseData(data: String?) {
        data ?: return
        // Bad JSON or a non-object root is swallowed, so the fields stay as they were.
        try {
            val obj = JsonParser().parse(data)
            val jsonObject = obj.asJsonObject
            parseData(jsonObject)
        } catch (t: Throwable) {
            // malformed input is ignored
        }

    }

    /**
     * Text form of packData, so it carries the same fields.
     */
    fun toJson(): String {
        return packData().toString()
    }
}
