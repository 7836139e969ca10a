/*
 * Asks the server whether the user has turned on the game role card feature, and keeps the answer
 * in isActivated.
 */
package com.netease.gl.business.chatroom.proto

import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

/**
 * 查询用户是否激活游戏角色卡片功能
 */
class GameCardCheckUserActivateProto : GLApiProto() {

    var isActivated: Boolean = false
        private set

    override fun api(): String = Util.d("")

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        // A missing results object or field leaves it false.
        isActivated = results?.get(Util.d(""))?.asBoolean ?: false
    }
}
