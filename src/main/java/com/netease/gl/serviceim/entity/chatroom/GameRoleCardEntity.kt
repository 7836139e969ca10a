package com.netease.gl.serviceim.entity.chatroom

import com.google.gson.reflect.TypeToken

data class GameRoleCardEntity (
    val appKey: String?,
    val roleCardDisplayInfos: List<RoleCardDisplayEntity>
) {
    companion object {

        // Gson type token used to deserialize a list of role card entities
        private val listTypeTokenBacking = object : TypeToken<List<GameRoleCardEntity>>() {}

        val listTypeToken: TypeToken<List<GameRoleCardEntity>>
            get() {
            return listTypeTokenBacking
        }
    }
}
