/*
 * Wraps a creator card as a custom attachment that holds a CreatorCardAttachmentData. parseData
 * fills data from one member of the incoming JSON object. packData serialises the whole attachment
 * through JsonUtil and falls back to an empty JsonObject.
 */
package com.netease.gl.coreim.chat.common.attach

import androidx.annotation.Keep
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.xcrash.Util

@Keep
class CreatorCardAttachment : CustomAttachment(Util.d("")) {
    var data: CreatorCardAttachmentData? = null

    override fun packData(): JsonObject? {
        return JsonUtil.toJsonObject(this) ?: JsonObject()
    }

    override fun parseData(jsonObject: JsonObject?) {
        if (jsonObject != null) {
            try {
                // A null jsonObject skips parsing, and a parse error is printed and leaves data as
                // it was.
                data = JsonUtil.fromJson(
                    jsonObject.get(Util.d("")),
                    CreatorCardAttachmentData::class.java
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun getPushContent(): String {
        return Util.d("")
    }

    override fun canReply(): Boolean {
        return false
    }
}
