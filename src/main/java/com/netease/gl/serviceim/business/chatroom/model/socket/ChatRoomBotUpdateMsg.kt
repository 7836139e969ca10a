/*
 * Holds a chat room bot update read from a socket message: a server id and an optional bot list,
 * which is read from the JSON key named in its annotation. equals, hashCode and toString each ask
 * PatchProxy first and return the patched result when it reports support. Only when no patch
 * handles the call do they run the local body, so patched and local results must agree wherever
 * these objects key maps or sets.
 */
package com.netease.gl.serviceim.business.chatroom.model.socket

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.serviceim.business.chatroom.model.bot.BotProfile
import com.netease.xcrash.Util

data class ChatRoomBotUpdateMsg(
    var serverId: String = "",
    @SerializedName("serverBotList")
    val serverBotList: List<BotProfile>? = null,
) {
    /**
     * Replaces the generated equality. Identical references are equal at once; otherwise both
     * fields must match, and a null list equals only another null list.
     */
    override fun equals(other: Any?): Boolean {
        val patchRet =
            PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 113391, arrayOf(Any::class.java), Boolean::class.javaPrimitiveType)
        return if (patchRet.isSupported) {
            patchRet.result as Boolean
        } else if (this === other) {
            true
        } else other is ChatRoomBotUpdateMsg && serverId == other.serverId && serverBotList == other.serverBotList
    }

    override fun hashCode(): Int {
        val patchRet =
            PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 113390, arrayOf<Class<*>>(), Int::class.javaPrimitiveType)
        if (patchRet.isSupported) {
            return (patchRet.result as Int)
        } else {
            var result = serverId.hashCode()
            // Example: serverId "a" with a null list gives 31 * 97 + 0 = 3007.
            result = 31 * result + (serverBotList?.hashCode() ?: 0)
            return result
        }
    }

    override fun toString(): String {
        val patchRet =
            PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 113389, arrayOf<Class<*>>(), String::class.java)
        return if (patchRet.isSupported) {
            patchRet.result as String
        } else "${Util.d("")}$serverId${Util.d("")}$serverBotList)"
    }

    companion object {
        /**
         * robust存根, 请勿删除或更名或改动类名
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
