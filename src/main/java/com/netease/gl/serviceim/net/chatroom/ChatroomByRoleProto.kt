/*
 * Looks up one chatroom for a role by sending the app key, role id and source type, plus the
 * server only when one is given. unpackResults parses the reply object into chatroom.
 */
package com.netease.gl.serviceim.net.chatroom

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.business.chatroom.model.Chatroom
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class ChatroomByRoleProto(
    val appKey: String,
    val roleId: String,
    val server: String?,
    val sourceType: String /*TRANSFER_PAGE、CREATOR_CARD*/
) : GLApiProto() {

    /**
     * These are the two sourceType values listed in the constructor's comment. The parameter is a
     * plain String, so the constant's text is what gets sent.
     */
    companion object {
        const val TYPE_TRANSFER_PAGE = "TRANSFER_PAGE"  // 转战动态页
        const val TYPE_CREATOR_CARD = "CREATOR_CARD"     // 开讲卡
    }
    override fun api(): String = Util.d("")

    override fun packParams(params: JsonObject?) {
        params?.apply {
            addProperty(Util.d(""), appKey)
            addProperty(Util.d(""), roleId)
            addProperty(Util.d(""), sourceType)
            // A null server leaves that parameter out of the request entirely.
            server?.also {
                addProperty(Util.d(""), it)
            }
        }
    }

    var chatroom: Chatroom? = null

    override fun unpackResults(results: JsonObject?) {
        chatroom = JsonUtil.fromJson<Chatroom>(results, Chatroom::class.java)
    }
}
