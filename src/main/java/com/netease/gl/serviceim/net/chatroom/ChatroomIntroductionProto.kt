/*
 * Fetches the introduction of a chatroom for one server id. packParams writes the non-null
 * serverId into the request JSON. unpackResults maps the whole response object onto introduction,
 * which is null until then.
 */
package com.netease.gl.serviceim.net.chatroom

import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.business.chatroom.model.ChatroomIntroduction
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class ChatroomIntroductionProto constructor(private val serverId: String): GLApiProto(){
    companion object {
        @JvmField
        var changeQuickRedirect:ChangeQuickRedirect?=null
    }

    var introduction: ChatroomIntroduction? = null

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
         if (PatchProxy.proxy(arrayOf(params), this, changeQuickRedirect, false, 114746, arrayOf(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }
        // When params is null, nothing is written and the call returns quietly.
        if (params != null) {
            params.addProperty(Util.d(""), serverId)
        }
    }

    override fun unpackResults(results: JsonObject?) {
         if (PatchProxy.proxy(arrayOf(results), this, changeQuickRedirect, false, 114747, arrayOf(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }
        // The response root itself is read as the introduction. The join requests instead read a
        // nested object under a key.
        this.introduction = JsonUtil.fromJson(results, ChatroomIntroduction::class.java)
    }
}
