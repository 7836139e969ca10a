/*
 * Loads a server's channel groups and its managers in one request. packParams sends serverId, and
 * unpackResults fills serverGroupList and serverManagerList from two JSON arrays in the response.
 * Both lists start as empty ArrayLists, so callers see empty lists, not null, when the response is
 * null or a key is missing.
 */
package com.netease.gl.serviceim.net.chatroom

import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.business.chatroom.model.ChannelGroup
import com.netease.gl.serviceim.business.chatroom.model.ChatroomMember
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

import java.util.ArrayList

class ChatroomManagerProto constructor(val serverId: String?): GLApiProto() {
    companion object {
        @JvmField
        var changeQuickRedirect:ChangeQuickRedirect?=null
    }

    var serverGroupList: List<ChannelGroup>? = ArrayList()
    var serverManagerList: List<ChatroomMember>? = ArrayList()

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
         if (PatchProxy.proxy(arrayOf(params), this, changeQuickRedirect, false, 114752, arrayOf(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }
        if (params != null) {
            params.addProperty(Util.d(""), serverId)
        }
    }

    override fun unpackResults(results: JsonObject?) {
        // Both keys are resolved before the patch check, so this work happens even when a patch
        // takes over the call.
        val KEY_SERVER_MANAGER = Util.d("")
        val KEY_SERVER_GROUP = Util.d("")
         if (PatchProxy.proxy(arrayOf(results), this, changeQuickRedirect, false, 114753, arrayOf(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }
        if (results == null) {
            return
        }
        // One try block covers both parses. If the group array fails to parse, the manager array
        // is never read and keeps its earlier value.
        try {
            if (results.has(KEY_SERVER_GROUP)) {
                this.serverGroupList =
                    JsonUtil.fromJson(results.getAsJsonArray(KEY_SERVER_GROUP), ChannelGroup.LIST_TYPE_TOKEN)
            }
            if (results.has(KEY_SERVER_MANAGER)) {
                this.serverManagerList =
                    JsonUtil.fromJson(results.getAsJsonArray(KEY_SERVER_MANAGER), ChatroomMember.LIST_TYPE_TOKEN)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
