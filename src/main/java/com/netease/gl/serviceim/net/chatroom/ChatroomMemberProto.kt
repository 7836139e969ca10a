/*
 * Builds a chatroom member-list query and splits the reply into administrators and ordinary
 * members. The constructor fixes the query fields. packParams writes those fields into the
 * outgoing JSON. unpackResults appends each non-empty parsed array to administratorList or
 * memberList, and callers read those lists afterwards. Both overrides first ask the Robust
 * PatchProxy whether a patch replaces them, and they skip their own body when it does.
 */
package com.netease.gl.serviceim.net.chatroom

import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.business.chatroom.model.ChatroomMember
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class ChatroomMemberProto(
        private val minId: String? = null,
        private val name: String? = null,
        private val returnManager: Boolean? = null,
        private val serverId: String,
        private val channelId: String?) : GLApiProto() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    /**
     * Filled only by unpackResults, which appends and never clears, so entries from every unpack
     * on this instance accumulate here and in memberList.
     */
    val administratorList = arrayListOf<ChatroomMember>()
    val memberList = arrayListOf<ChatroomMember>()

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(params), this, changeQuickRedirect, false, 114759, arrayOf<Class<*>>(JsonObject::class.java), Void.TYPE).isSupported) {
            params?.run {
                // Optional filters are added only when non-null, so an unset filter is left out of
                // the request. serverId and channelId are written unconditionally, and a null
                // channelId is handed to addProperty as is.
                minId?.let { addProperty(Util.d(""), it) }
                name?.let { addProperty(Util.d(""), it) }
                returnManager?.let { addProperty(Util.d(""), it) }
                addProperty(Util.d(""), serverId)
                addProperty(Util.d(""), channelId)
            }
        }
    }

    override fun unpackResults(results: JsonObject?) {
        val administratorKey = Util.d("")
        val memberKey = Util.d("")
        if (!PatchProxy.proxy(arrayOf<Any?>(results), this, changeQuickRedirect, false, 114760, arrayOf<Class<*>>(JsonObject::class.java), Void.TYPE).isSupported) {
            results?.run {
                try {
                    if (has(administratorKey)) {
                        val members = JsonUtil.fromJson<List<ChatroomMember>>(getAsJsonArray(administratorKey), ChatroomMember.LIST_TYPE_TOKEN)
                        // A null or empty parsed list leaves administratorList untouched instead
                        // of being added.
                        members?.takeIf { it.isNotEmpty() }?.let { administratorList.addAll(it) }
                    }
                    if (has(memberKey)) {
                        val members = JsonUtil.fromJson<List<ChatroomMember>>(getAsJsonArray(memberKey), ChatroomMember.LIST_TYPE_TOKEN)
                        members?.takeIf { it.isNotEmpty() }?.let { memberList.addAll(it) }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
