/*
 * Asks for role details for a list of role ids under one app key and server. The returned JSON
 * array is parsed into ChatRoomMemberRoleExt items and kept in memberRoleList.
 */
package com.netease.gl.serviceim.net.chatroom

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomMemberRoleExt
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class GameGuildMemberProto(val appKey: String?, val server: String?, val roleIds: List<String?>?) :
    GLApiProto() {
    override fun api(): String {
        return Util.d("")
    }

    /**
     * Unlike the other protos here, appKey and server are added even when they are null, and
     * Gson's addProperty stores a null string as JSON null.
     */
    override fun packParams(params: JsonObject?) {
        params?.addProperty(Util.d(""), appKey)
        params?.addProperty(Util.d(""), server)
        // Null ids are dropped, so ["a", null, "b"] is sent as ["a","b"], and a null roleIds still
        // sends an empty array.
        val roleArray = JsonArray()
        roleIds?.forEach { roleId ->
            roleId?.let { roleArray.add(it) }
        }
        params?.add(Util.d(""), roleArray)
    }

    /**
     * Starts as an empty list, so reading it before any reply gives empty rather than null; a null
     * results array leaves it unchanged.
     */
    var memberRoleList: List<ChatRoomMemberRoleExt>? = ArrayList()
    override fun unpackResults(results: JsonArray?) {
        super.unpackResults(results)

        results?.let {
            val list =
                JsonUtil.fromJson(
                    results,
                    ChatRoomMemberRoleExt.CREATOR.LIST_TYPE_TOKEN
                ) as List<ChatRoomMemberRoleExt>?
            memberRoleList = list?.toList()
        }
    }
}
