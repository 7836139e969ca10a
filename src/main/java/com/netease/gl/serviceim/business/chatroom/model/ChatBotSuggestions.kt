/*
 * Holds the suggestion texts a chat bot offers, mapped by Gson from suggestTexts and serializable
 * through java.io.
 */
package com.netease.gl.serviceim.business.chatroom.model

import com.google.gson.annotations.SerializedName
import com.netease.xcrash.Util
import java.io.Serializable

data class ChatBotSuggestions(
    @SerializedName("suggestTexts")
    var suggestTexts: List<String>? = null,
) : Serializable {
    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is ChatBotSuggestions -> return false
            // Lists are compared element by element through List.equals, and two null lists count
            // as equal.
            suggestTexts != other.suggestTexts -> return false
        }
        return true
    }

    override fun hashCode(): Int {
        // A null list hashes to 0, which keeps hashCode consistent with equals.
        return suggestTexts?.hashCode() ?: 0
    }

    ///region 重写
    override fun toString(): String {
        return Util.d("") +
            suggestTexts +
            ")"
    }
    ///endregion
}
