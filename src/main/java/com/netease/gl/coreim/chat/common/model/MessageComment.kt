/*
 * Extends the reply model with fields describing a feed item and its comment, and converts them to
 * and from a flat JSON object string with Gson. toJson writes the inherited reply fields plus the
 * feed fields, and fromJson reads them back into this same instance. Every property key is
 * obtained through Util.d.
 */
package com.netease.gl.coreim.chat.common.model

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.netease.gl.glbase.util.JsonUtil
import com.netease.xcrash.Util

class MessageComment : MessageReply() {
    //动态id
    var feedId: String? = null
    //动态类型
    var feedType: Int = 0
    //多图标记
    var multiPic: Boolean = false
    //动态或评论首图
    var replyIcon: String? = null
    //动态或评论文字
    var replyContent: String? = null
    //评论类型
    var commentType: String? = null

    /**
     * When send is true the revoke flag is left out, so only a non-send copy records isRevoked;
     * every other field is written in both cases.
     */
    override fun toJson(send: Boolean): String {
        val json = JsonObject().apply {
            addProperty(Util.d(""), replyId)
            addProperty(Util.d(""), replyClientMsgId)
            addProperty(Util.d(""), replyBrief)
            addProperty(Util.d(""), uid)
            addProperty(Util.d(""), replyInitContent)
            addProperty(Util.d(""), nick)
            addProperty(Util.d(""), msgType)
            addProperty(Util.d(""), sourceId)
            addProperty(Util.d(""), replyMsgTime)
            addProperty(Util.d(""), remoteExt)
            addProperty(Util.d(""), feedId)
            addProperty(Util.d(""), feedType)
            addProperty(Util.d(""), replyIcon)
            addProperty(Util.d(""), replyContent)
            addProperty(Util.d(""), commentType)
            addProperty(Util.d(""), multiPic)
            if (!send) {
                addProperty(Util.d(""), isRevoked)
            }
        }
        return json.toString()
    }

    /**
     * Fills this instance in place; if parsing or any read throws, fields assigned before the
     * failure keep their new values, later ones keep their old values, and the error is only
     * printed.
     */
    override fun fromJson(data: String?) {
        try {
            // asJsonObject throws when data is not a JSON object, which goes to the catch below
            // before any field is assigned.
            val json = JsonParser().parse(data).asJsonObject
            replyId = JsonUtil.getString(json, Util.d(""))
            replyBrief = JsonUtil.getString(json, Util.d(""))
            uid = JsonUtil.getString(json, Util.d(""))
            replyInitContent = JsonUtil.getString(json, Util.d(""))
            nick = JsonUtil.getString(json, Util.d(""))
            msgType = JsonUtil.getInt(json, Util.d(""), 0)
            // These four fields are assigned only when their key is present, so a missing key
            // keeps the current value rather than resetting it.
            if (json.has(Util.d(""))) {
                isRevoked = json.get(Util.d("")).asBoolean
            }
            if (json.has(Util.d(""))) {
                sourceId = json.get(Util.d("")).asString
            }
            if (json.has(Util.d(""))) {
                replyMsgTime = json.get(Util.d("")).asLong
            }
            if (json.has(Util.d(""))) {
                replyClientMsgId = json.get(Util.d("")).asString
            }
            remoteExt = JsonUtil.getString(json, Util.d(""))
            feedId = JsonUtil.getString(json, Util.d(""))
            feedType = JsonUtil.getInt(json, Util.d(""), 0)
            replyIcon = JsonUtil.getString(json, Util.d(""))
            replyContent = JsonUtil.getString(json, Util.d(""))
            commentType = JsonUtil.getString(json, Util.d(""))
            multiPic = JsonUtil.getBoolean(json, Util.d(""), false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
