/*
 * Comment attachment that carries five string fields, writing and reading them as JSON properties
 * under keys from Util.d. Its text field is also used as the push content and the reply brief.
 */
package com.netease.gl.coreim.chat.common.attach

import android.util.Log
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.xcrash.Util

class CommentAttachment : CustomAttachment(Util.d("")) {

    var commentMsgId: String? = null
    var text: String? = null
    var feedCommentId: String? = null
    var feedId: String? = null
    var feedUid: String? = null

    /**
     * A null text yields an empty string.
     */
    override fun getPushContent(): String {
        return text.orEmpty()
    }

    /**
     * Replies are always allowed for this attachment.
     */
    override fun canReply(): Boolean {
        return true
    }

    override fun getMessageReplyBrief(): String {
        return text.orEmpty()
    }


    /**
     * Any exception is logged, and the partly filled object is still returned.
     */
    override fun packData(): JsonObject {
        val data = JsonObject()
        try {
            data.addProperty(Util.d(""), commentMsgId)
            data.addProperty(Util.d(""), text)
            data.addProperty(Util.d(""), feedCommentId)
            data.addProperty(Util.d(""), feedId)
            data.addProperty(Util.d(""), feedUid)
        } catch (e: Exception) {
            Log.e(CommentAttachment::class.java.simpleName, Util.d(""), e)
        }
        return data
    }

    /**
     * Each call reassigns all five fields, so earlier values are replaced.
     */
    override fun parseData(json: JsonObject?) {
        commentMsgId = JsonUtil.getString(json, Util.d(""))
        text = JsonUtil.getString(json, Util.d(""))
        feedCommentId = JsonUtil.getString(json, Util.d(""))
        feedId = JsonUtil.getString(json, Util.d(""))
        feedUid = JsonUtil.getString(json, Util.d(""))
    }

}
