/*
 * Pairs a participant uid with a nickname and defines its text form, equality and hash by exactly
 * those two fields. Each method lets PatchProxy answer first when it reports support.
 */
package com.netease.gl.serviceim.entity.sticker

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.xcrash.Util
import java.io.Serializable

/**
 * 贴图参与者
 */
data class StickerParticipant(
    val uid: String,
    val nick: String
) : Serializable {
    override fun toString(): String {
        PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 114398, arrayOf<Class<*>>(), String::class.java).also {
            if (it.isSupported) {
                return it.result as String
            }
        }
        return Util.d("") + uid + Util.d("") + nick + ")"
    }

    override fun equals(other: Any?): Boolean {
        PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 114400, arrayOf<Class<*>>(Any::class.java), Boolean::class.javaPrimitiveType).also {
            if (it.isSupported) {
                return it.result as Boolean
            }
        }
        if (this === other) return true
        if (other !is StickerParticipant) return false
        // Both fields must match, so the same uid with a changed nick is a different participant.
        // This also affects how StickerAggregationItem compares its participants lists.
        return uid == other.uid && nick == other.nick
    }

    override fun hashCode(): Int {
        PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 114399, arrayOf<Class<*>>(), Int::class.javaPrimitiveType).also {
            if (it.isSupported) {
                return it.result as Int
            }
        }
        // Uses the same fields as equals: the uid hash times 31 plus the nick hash, wrapping on
        // overflow.
        return uid.hashCode() * 31 + nick.hashCode()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
