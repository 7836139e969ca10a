/*
 * Carries the outcome of an operation keyed by messageId and emojiId: a success flag plus optional
 * updated aggregated stickers, error code and error message, which are all null by default. Its
 * toString, equals and hashCode each try PatchProxy first, using their own id and the shared
 * changeQuickRedirect, before running their own logic.
 */
package com.netease.gl.serviceim.entity.sticker

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.xcrash.Util
import java.io.Serializable

/**
 * 贴图操作结果
 */
data class StickerOperationResult(
    val success: Boolean,
    val messageId: String,
    val emojiId: String,
    val updatedStickers: List<StickerAggregationItem>? = null,
    val errorCode: Int? = null,
    val errorMsg: String? = null
) : Serializable {
    override fun toString(): String {
        PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 114393, arrayOf<Class<*>>(), String::class.java).also {
            if (it.isSupported) {
                return it.result as String
            }
        }
        // Null optional fields are concatenated as the text "null". updatedStickers prints through
        // StickerAggregationItem.toString for each element.
        return Util.d("") + success + Util.d("") + messageId + Util.d("") + emojiId + Util.d("") +
                updatedStickers + Util.d("") + errorCode + Util.d("") + errorMsg + ")"
    }

    override fun equals(other: Any?): Boolean {
        PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 114395, arrayOf<Class<*>>(Any::class.java), Boolean::class.javaPrimitiveType).also {
            if (it.isSupported) {
                return it.result as Boolean
            }
        }
        if (this === other) return true
        if (other !is StickerOperationResult) return false
        // A null updatedStickers and an empty list are unequal, since == against null only matches
        // null.
        return success == other.success &&
                messageId == other.messageId &&
                emojiId == other.emojiId &&
                updatedStickers == other.updatedStickers &&
                errorCode == other.errorCode &&
                errorMsg == other.errorMsg
    }

    override fun hashCode(): Int {
        PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 114394, arrayOf<Class<*>>(), Int::class.javaPrimitiveType).also {
            if (it.isSupported) {
                return it.result as Int
            }
        }
        var result = success.hashCode()
        result = 31 * result + messageId.hashCode()
        result = 31 * result + emojiId.hashCode()
        // Each null field contributes 0, so the hash never throws; non-null fields follow the same
        // order as equals.
        result = 31 * result + (updatedStickers?.hashCode() ?: 0)
        result = 31 * result + (errorCode?.hashCode() ?: 0)
        result = 31 * result + (errorMsg?.hashCode() ?: 0)
        return result
    }

    companion object {
        /**
         * Starts null and is shared by all instances.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
