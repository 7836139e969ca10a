/*
 * Carries a pin time and a pin uid, both nullable, read by Gson from the JSON keys pinTime and
 * pinUid, and is Serializable so the whole object can be passed on. Its equals, hashCode and
 * toString each first pass the call to PatchProxy with changeQuickRedirect, and run their own body
 * only when the proxy reports no patched result.
 */
package com.netease.gl.serviceim.business.chatroom.model

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.xcrash.Util

import java.io.Serializable

data class ChatRoomPinInfo(@SerializedName("pinTime") var pinTime: Long?,
                           @SerializedName("pinUid") var pinUid: String?) : Serializable {

    companion object {
        /**
         * One hook shared by every instance; PatchProxy reads it to decide whether a patched body
         * replaces the methods below.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 113261, arrayOf(Any::class.java), Boolean::class.java)
        if (result.isSupported) {
            return result.result as Boolean
        }
        when {
            this === other -> return true
            other is ChatRoomPinInfo -> {
                // Both fields are compared with ==, so two null pin times or two null uids count
                // as equal.
                return pinTime == other.pinTime &&
                        pinUid == other.pinUid
            }
            else -> return false
        }
    }

    override fun hashCode(): Int {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 113260, arrayOf(), Int::class.java)
        if (result.isSupported) {
            return result.result as Int
        }
        // A null field counts as 0, so pinTime 1L with a null pinUid gives 1 * 31 + 0 = 31; it
        // uses the same two fields as equals, so equal objects hash alike.
        return (pinTime?.hashCode() ?: 0) * 31 + (pinUid?.hashCode() ?: 0)
    }


    override fun toString(): String {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 113259, arrayOf(), String::class.java)
        if (result.isSupported) {
            return result.result as String
        }
        // A null pinTime or pinUid is appended as the text "null".
        return buildString {
            append(Util.d(""))
            append(pinTime)
            append(Util.d(""))
            append(pinUid)
            append(")")
        }
    }
}
