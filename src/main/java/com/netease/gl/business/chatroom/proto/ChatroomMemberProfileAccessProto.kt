/*
 * Asks for profile data about a target id on behalf of a uid, narrowed by useScope and
 * profileType, and parses the reply into profileList. Unlike the object-based protos, this one
 * unpacks a JSON array reply.
 */
package com.netease.gl.business.chatroom.proto

import android.util.Log
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.business.chatroom.model.ChatroomMemberProfile
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class ChatroomMemberProfileAccessProto(
    val uid: String,
    val targetId: String,
    val useScope: String,
    val profileType: String,
    val appKey: String
) : GLApiProto() {

    var profileList: List<ChatroomMemberProfile>? = null

    override fun api(): String = Util.d("")

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""), uid)
        params?.addProperty(Util.d(""), targetId)
        params?.addProperty(Util.d(""), useScope)
        params?.addProperty(Util.d(""), profileType)
        params?.addProperty(Util.d(""), appKey)
    }

    /**
     * A null array leaves profileList null, and toList() stores a fresh read-only copy. Any
     * Throwable from parsing is logged under the class's simple name and swallowed, so profileList
     * keeps whatever it held before.
     */
    override fun unpackResults(results: JsonArray?) {
        super.unpackResults(results)
        try {
            profileList = results?.let {
                JsonUtil.fromJson(it, ChatroomMemberProfile.LIST_TYPE_TOKEN)
            }?.toList()
        } catch (th: Throwable) {
            Log.e(ChatroomMemberProfileAccessProto::class.java.simpleName, Util.d(""), th)
        }
    }
}
