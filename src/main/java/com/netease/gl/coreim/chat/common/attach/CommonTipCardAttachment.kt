/*
 * Models a tip-card chat attachment whose fields map to JSON keys through Gson SerializedName
 * annotations, including a nested jump target. The companion parse builds one from a JSON string,
 * and toJson writes it back through JsonUtil. The push text comes from the title, and the card has
 * no reply brief and cannot be replied to.
 */
package com.netease.gl.coreim.chat.common.attach

import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment
import com.netease.gl.glbase.util.JsonUtil

@Keep
class CommonTipCardAttachment : MsgAttachment {
    /**
     * String constants for the value held in type; nothing in this class checks type against them.
     */
    object Type {
        const val NEW_GAME_BOOK_SUCCESS = "NEW_GAME_BOOK_SUCCESS"
        const val GAME_NOT_INSTALLED = "GAME_NOT_INSTALLED"
        const val GAME_NOT_DOWNLOADED = "GAME_NOT_DOWNLOADED"
        const val BOOK_VERSION_SERVICE_RELEASE = "BOOK_VERSION_SERVICE_RELEASE"
        const val BOOK_GAME_RELEASE = "BOOK_GAME_RELEASE"
    }

    /**
     * Jump target whose appKey property is read from the JSON key gameCode, not appKey.
     */
    data class JumpInfo(
        @SerializedName("url")
        val url: String? = null,
        @SerializedName("text")
        val text: String? = null,
        @SerializedName("gameCode")
        val appKey: String? = null,
    )

    @SerializedName("title")
    var title: String? = null

    @SerializedName("desc")
    var desc: String? = null

    @SerializedName("titleIcon")
    var titleIcon: String? = null

    @SerializedName("descTitle")
    var descTitle: String? = null

    @SerializedName("jump")
    var jump: JumpInfo? = null

    @SerializedName("content")
    var content: String? = null

    @SerializedName("tipCardType")
    var type: String? = null

    override fun toJson(send: Boolean): String {
        return JsonUtil.toJsonString(this)
    }

    override fun getPushContent(): String {
        // A missing title gives an empty push text instead of null.
        return title ?: ""
    }

    override fun getMessageReplyBrief(): String {
        return ""
    }

    override fun canReply(): Boolean {
        return false
    }

    companion object {

        /**
         * Parses the attachment JSON; falls back to an empty attachment on failure.
         */
        @JvmStatic
        fun parse(attach: String?): CommonTipCardAttachment {
            // Malformed JSON makes Gson throw, and the exception is printed and replaced by a new
            // attachment with every field null.
            return try {
                Gson().fromJson(attach, CommonTipCardAttachment::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                CommonTipCardAttachment()
            }
        }
    }
}
