/*
 * Carries a chat room announcement's text and status as a custom attachment, writing them into a
 * JSON object in packData and reading both back in parseData.
 */
package com.netease.gl.serviceim.business.chatroom.attach

import com.google.gson.JsonObject
import com.netease.gl.coreim.chat.common.attach.CustomAttachment
import com.netease.gl.glbase.util.JsonUtil
import com.netease.xcrash.Util

/**
 * 聊天室公告信息
 */
class ChatRoomAnnouncementAttachment : CustomAttachment(Util.d("")) {

    var text: String? = null
    var status: String? = null // 公告状态

    override fun packData(): JsonObject {
        val data = JsonObject()
        // A null text or status adds no key at all, rather than a JSON null.
        text?.let {
            data.addProperty(Util.d(""), it)
        }
        status?.let {
            data.addProperty(Util.d(""), it)
        }
        return data
    }

    override fun parseData(data: JsonObject?) {
        if (data != null) {
            // Any exception while reading is printed and swallowed, so a field not yet assigned
            // when it is thrown keeps its previous value.
            try {
                text = JsonUtil.getString(data, Util.d(""))
                status = JsonUtil.getString(data, Util.d(""))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    //  公告已停用
    fun setStatusDisabled() {
        // Only changes the field in memory; packData must run again for the new status to appear
        // in serialized data.
        status = Util.d("")
    }
    companion object {
        const val DISABLED = ""
    }
}
