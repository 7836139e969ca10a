/*
 * Message attachment with four text fields, built from JSON by Gson in parse and written back by
 * JsonUtil in toJson. It gives no push text or reply brief and cannot be replied to.
 */
package com.netease.gl.serviceim.business.cbg.attach

import com.google.gson.Gson
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment
import com.netease.gl.glbase.util.JsonUtil

class CBGMessageAttachment : MsgAttachment {
    var reference = ""
    var activityText = ""
    var text = ""
    var banner = ""

    /**
     * The send flag is ignored, so the output is the same either way.
     */
    override fun toJson(send: Boolean): String {
        return JsonUtil.toJsonString(this)
    }

    override fun getPushContent(): String {
        return ""
    }

    override fun canReply(): Boolean {
        return false
    }

    override fun getMessageReplyBrief(): String {
        return ""
    }

    companion object {
        // Falls back to an empty attachment when the JSON cannot be parsed
        @JvmStatic
        fun parse(attach: String): MsgAttachment? {
            try {
                val gson = Gson()
                // An empty input string gives null here instead of an exception.
                return gson.fromJson(attach, CBGMessageAttachment::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                return CBGMessageAttachment()
            }

        }
    }
}
