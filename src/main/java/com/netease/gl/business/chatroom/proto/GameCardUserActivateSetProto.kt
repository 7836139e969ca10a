/*
 * Sends whether game cards should be shown or hidden, and records the server's boolean reply in
 * activateResult.
 */
package com.netease.gl.business.chatroom.proto

import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

/**
 * 关闭或展示游戏卡片
 */
class GameCardUserActivateSetProto(private val isActive: Boolean) : GLApiProto() {

    var activateResult: Boolean = false
        private set

    override fun api(): String = Util.d("")

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""), isActive)
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        // A missing results object or field gives false, the same as an explicit false reply.
        activateResult = results?.get(Util.d(""))?.asBoolean ?: false
    }
}
