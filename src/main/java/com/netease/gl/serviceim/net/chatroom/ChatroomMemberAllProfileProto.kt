/*
 * Fetches every member profile and stores the result in profileList; it adds no request parameters
 * of its own. profileList ends up null if results is null, the array key is missing, or parsing
 * throws.
 */
package com.netease.gl.serviceim.net.chatroom

import android.util.Log

import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.business.chatroom.model.ChatroomMemberProfile
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class ChatroomMemberAllProfileProto constructor(): GLApiProto() {
    companion object {
        @JvmField
        var changeQuickRedirect:ChangeQuickRedirect?=null
    }

    var profileList: List<ChatroomMemberProfile>? = null

    override fun api(): String {
        return Util.d("")
    }

    override fun unpackResults(results: JsonObject?) {
        if (PatchProxy.proxy(arrayOf(results), this, changeQuickRedirect, false, 114754, arrayOf(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }
        try {
            // toList copies the parsed list into a read-only list. Any Throwable is logged under
            // the class's simple name instead of being rethrown.
            profileList = results?.getAsJsonArray(Util.d(""))?.let {
                JsonUtil.fromJson(it, ChatroomMemberProfile.LIST_TYPE_TOKEN)
            }?.toList()
        } catch (e: Throwable) {
            Log.e(this::class.java.simpleName, Util.d(""), e)
        }
    }
}
