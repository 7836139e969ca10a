/*
 * Holds one search chat-bot configuration that Gson can fill from JSON, where @SerializedName maps
 * the bot_id and bot_uid keys onto botId and botUid. The data class's generated equals, hashCode
 * and toString are overridden by hand, and each override first asks PatchProxy whether to dispatch
 * through the companion's changeQuickRedirect; only when it declines does the local logic run.
 */
package com.netease.gl.compfeed.search.helper

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.xcrash.Util

/**
 * card_tips is the only nullable property, so it is the only one that equality and hashing must
 * treat specially.
 */
data class SearchChatBotConfig(
        val link: String,
        val hint: String,
        val empty_hint: String,
        val card_tips: String?,
        val enable: Boolean,
        @SerializedName("bot_id")
        val botId: String,
        @SerializedName("bot_uid")
        val botUid: String
) {
    override fun equals(other: Any?): Boolean {
        // When PatchProxy.isSupport accepts this call, the result of accessDispatch replaces the
        // whole field-by-field comparison below.
        if (PatchProxy.isSupport(arrayOf(other), this, changeQuickRedirect, false, 66953, arrayOf(Any::class.java), Boolean::class.javaPrimitiveType)) {
            return PatchProxy.accessDispatch(arrayOf(other), this, changeQuickRedirect, false, 66953, arrayOf(Any::class.java), Boolean::class.javaPrimitiveType) as Boolean
        }
        return when {
            this === other -> true
            // All seven properties must match, with card_tips compared by ==, so two nulls count
            // as equal.
            other is SearchChatBotConfig -> link == other.link && hint == other.hint && empty_hint == other.empty_hint && card_tips == other.card_tips && enable == other.enable && botId == other.botId && botUid == other.botUid
            else -> false
        }
    }

    override fun hashCode(): Int {
        if (PatchProxy.isSupport(arrayOf(), this, changeQuickRedirect, false, 66952, arrayOf(), Integer.TYPE)) {
            return (PatchProxy.accessDispatch(arrayOf(), this, changeQuickRedirect, false, 66952, arrayOf(), Integer.TYPE) as Int)
        }
        // Standard 31-multiplier fold over the same seven properties equals compares, which keeps
        // equal objects hashing the same.
        var result = link.hashCode()
        result = 31 * result + hint.hashCode()
        result = 31 * result + empty_hint.hashCode()
        // A null card_tips contributes 0 to the fold, so a null card_tips and a card_tips whose
        // hash is 0 produce the same result.
        result = 31 * result + (card_tips?.hashCode() ?: 0)
        result = 31 * result + enable.hashCode()
        result = 31 * result + botId.hashCode()
        result = 31 * result + botUid.hashCode()
        return result
    }

    override fun toString(): String {
        return if (PatchProxy.isSupport(arrayOf(), this, changeQuickRedirect, false, 66951, arrayOf(), String::class.java)) {
            (PatchProxy.accessDispatch(arrayOf(), this, changeQuickRedirect, false, 66951, arrayOf(), String::class.java) as String)
        } else {
            // Interleaves the label pieces returned by Util.d with each property in declaration
            // order; a null card_tips is appended as the text null.
            Util.d("") + link + Util.d("") + hint + Util.d("") + empty_hint + Util.d("") + card_tips + Util.d("") + enable + Util.d("") + botId + Util.d("") + botUid + ""
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
