/*
 * Carries the group list and the manager list of a chat room socket payload. Each list is read
 * from the JSON key in its annotation and defaults to a new empty ArrayList. equals, hashCode and
 * toString defer to PatchProxy when a patch reports support, and otherwise compute their result
 * from both lists.
 */
package com.netease.gl.serviceim.business.chatroom.model.socket

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.serviceim.business.chatroom.model.ChannelGroup
import com.netease.gl.serviceim.business.chatroom.model.ChatroomMember
import com.netease.xcrash.Util

data class ManagerList(
    @SerializedName("serverGroupList")
    var serverGroupList: List<ChannelGroup>? = ArrayList(),
    @SerializedName("serverManagerList")
    var serverManagerList: List<ChatroomMember>? = ArrayList()
) {
    /**
     * Lists compare element by element, so an empty list and null are not equal, even though both
     * hold no entries.
     */
    override fun equals(other: Any?): Boolean {
        val patchRet =
            PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 113405, arrayOf(Any::class.java), Boolean::class.javaPrimitiveType)
        return if (patchRet.isSupported) {
            patchRet.result as Boolean
        } else if (this === other) {
            true
        } else other is ManagerList && serverGroupList == other.serverGroupList && serverManagerList == other.serverManagerList
    }

    override fun hashCode(): Int {
        val patchRet =
            PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 113404, arrayOf<Class<*>>(), Int::class.javaPrimitiveType)
        if (patchRet.isSupported) {
            return (patchRet.result as Int)
        } else {
            // A null list adds 0. An empty list hashes to 1, so an instance built with the
            // defaults gives 31 * 1 + 1 = 32.
            var result = serverGroupList?.hashCode() ?: 0
            result = 31 * result + (serverManagerList?.hashCode() ?: 0)
            return result
        }
    }

    override fun toString(): String {
        val patchRet =
            PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 113403, arrayOf<Class<*>>(), String::class.java)
        return if (patchRet.isSupported) {
            patchRet.result as String
        } else "${Util.d("")}$serverGroupList${Util.d("")}$serverManagerList)"
    }

    companion object {
        /**
         * robust存根, 请勿删除或更名或改动类名
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
