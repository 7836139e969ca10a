/*
 * Requests display data for one role's card and turns the reply into a ChatRoomCardDisplayEntity.
 * The request carries a uid, app key, server, role id and chatroom server. After the base class
 * unpacks the reply, the parsed entity is kept for the caller to read.
 */
package com.netease.gl.business.chatroom.proto

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomCardDisplayEntity
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class CardDisplayProto(
    val uid: String,
    val chatroomServer: String,
    val appKey: String,
    val server: String,
    val roleId: String
) : GLApiProto() {

    /**
     * Stays null until unpackResults runs, and is still null afterwards if JsonUtil yields
     * nothing. Only this class can assign it.
     */
    var cardDisplayEntity: ChatRoomCardDisplayEntity? = null
        private set

    override fun api(): String = Util.d("")

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""), uid)
        params?.addProperty(Util.d(""), appKey)
        params?.addProperty(Util.d(""), server)
        params?.addProperty(Util.d(""), roleId)
        params?.addProperty(Util.d(""), chatroomServer)
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        cardDisplayEntity = JsonUtil.fromJson(results, ChatRoomCardDisplayEntity::class.java)
    }
}
