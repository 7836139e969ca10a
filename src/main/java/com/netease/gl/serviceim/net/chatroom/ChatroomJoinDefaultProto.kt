/*
 * Joins a default chatroom identified by squareId and keeps the returned Chatroom. The request
 * carries only squareId. The room is read from a nested object under one key in the response, and
 * chatRoom stays null when results is null or that key is absent.
 */
package com.netease.gl.serviceim.net.chatroom

import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.business.chatroom.model.Chatroom
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class ChatroomJoinDefaultProto constructor(private val squareId: String): GLApiProto() {
    companion object {
        @JvmField
        var changeQuickRedirect:ChangeQuickRedirect?=null
    }

    var chatRoom: Chatroom? = null

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
         if (PatchProxy.proxy(arrayOf(params), this, changeQuickRedirect, false, 114748, arrayOf(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }
        if (params != null) {
            params.addProperty(Util.d(""), squareId)
        }
    }

    override fun unpackResults(results: JsonObject?) {
         if (PatchProxy.proxy(arrayOf(results), this, changeQuickRedirect, false, 114749, arrayOf(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }
        val key = Util.d("")
        // If the value under the key is not a JSON object, Gson's getAsJsonObject throws. The
        // exception is printed, and chatRoom keeps its previous value instead of the call failing.
        try {
            if (results != null && results.has(key)) {
                chatRoom = JsonUtil.fromJson(results.getAsJsonObject(key), Chatroom::class.java)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
