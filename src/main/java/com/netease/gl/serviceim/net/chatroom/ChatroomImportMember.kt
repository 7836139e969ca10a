/*
 * Builds a request that sends a server id together with a list of team ids. It keeps no response
 * data of its own, since it only overrides packParams. The team ids go out as one JSON array, in
 * the order they have in teamIds.
 */
package com.netease.gl.serviceim.net.chatroom

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class ChatroomImportMember constructor(private val serverId: String, private val teamIds: Array<Int>): GLApiProto() {
    companion object {
        @JvmField
        var changeQuickRedirect:ChangeQuickRedirect?=null
    }

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
         if (PatchProxy.proxy(arrayOf(params), this, changeQuickRedirect, false, 114745, arrayOf(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }
        if (params != null) {
            params.addProperty(Util.d(""), serverId)
            // An empty teamIds still produces an empty array under its key, not a missing key.
            val array = JsonArray()
            teamIds.forEach {
                array.add(it)
             }
            params.add(Util.d(""), array)
        }
    }
}
