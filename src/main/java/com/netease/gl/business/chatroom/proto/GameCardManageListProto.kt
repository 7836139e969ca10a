/*
 * Fetches the user's game card management list and parses the array under one response key into
 * GameRoleCardEntity objects, using the entity's list type token.
 */
package com.netease.gl.business.chatroom.proto

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.entity.chatroom.GameRoleCardEntity
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

/**
 * 获取游戏卡片管理列表
 */
class GameCardManageListProto : GLApiProto() {

    var gameRoleCardEntity: List<GameRoleCardEntity>? = null
        private set

    override fun api(): String = Util.d("")

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        val key: String = Util.d("")
        // Stays null when the key is absent, which is distinct from an empty list.
        if (results?.has(key) == true) gameRoleCardEntity = JsonUtil.fromJson(results.getAsJsonArray(key), GameRoleCardEntity.listTypeToken)
    }
}
