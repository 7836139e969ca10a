/*
 * Requests one member profile described by a profile type, a target id and a use scope, and keeps
 * the parsed ChatroomMemberProfile. Each of the three values goes into the request JSON under its
 * own key. The whole response object becomes profile.
 */
package com.netease.gl.serviceim.net.chatroom

import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.business.chatroom.model.ChatroomMemberProfile
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class ChatroomMemberProfileProto constructor(val profileType: String?, val targetId: String?, val useScope: String?): GLApiProto() {
    companion object {
        @JvmField
        var changeQuickRedirect:ChangeQuickRedirect?=null
    }

    var profile: ChatroomMemberProfile? = null

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
         if (PatchProxy.proxy(arrayOf(params), this, changeQuickRedirect, false, 114757, arrayOf(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }
        if (params != null) {
            // Any of the three values may be null. In that case Gson stores a JSON null under that
            // key instead of skipping it.
            params.addProperty(Util.d(""), profileType)
            params.addProperty(Util.d(""), targetId)
            params.addProperty(Util.d(""), useScope)
        }
    }

    override fun unpackResults(results: JsonObject?) {
         if (PatchProxy.proxy(arrayOf(results), this, changeQuickRedirect, false, 114758, arrayOf(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }
        this.profile = JsonUtil.fromJson(results, ChatroomMemberProfile::class.java)
    }
}
