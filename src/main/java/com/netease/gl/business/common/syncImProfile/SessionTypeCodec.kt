/*
 * Translates session types to remote msgType strings and back. The two tables list the same seven
 * pairs, so decoding an encoded type gives the original type back. Any other input, including
 * null, maps to null. Note the crossing names: GameGang pairs with GAME_GUILD_CHAT and GameGroup
 * pairs with GAME_GROUP_CHAT.
 */
package com.netease.gl.business.common.syncImProfile

import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum

/**
 * 会话类型编解码器。
 *
 * 职责：
 * 1. [SessionTypeEnum] → 远端 msgType 字符串编码
 * 2. msgType 字符串 → [SessionTypeEnum] 解码
 *
 * 不持有状态，所有方法为无副作用纯函数。
 */
internal object SessionTypeCodec {
    fun toMsgType(sessionType: SessionTypeEnum?): String? {
        return when (sessionType) {
            SessionTypeEnum.P2P -> "P2P"
            SessionTypeEnum.Team -> "TEAM"
            SessionTypeEnum.Game -> "GAME_SINGLE_CHAT"
            SessionTypeEnum.GameGang -> "GAME_GUILD_CHAT"
            SessionTypeEnum.GameGroup -> "GAME_GROUP_CHAT"
            SessionTypeEnum.FunctionService -> "SERVICE_ACCOUNT"
            SessionTypeEnum.GroupArchive -> "FOLD_ENTRANCE"
            else -> null
        }
    }

    /**
     * Matching is exact and case-sensitive, so "p2p" decodes to null.
     */
    fun fromMsgType(msgType: String?): SessionTypeEnum? {
        return when (msgType) {
            "P2P" -> SessionTypeEnum.P2P
            "TEAM" -> SessionTypeEnum.Team
            "GAME_SINGLE_CHAT" -> SessionTypeEnum.Game
            "GAME_GROUP_CHAT" -> SessionTypeEnum.GameGroup
            "GAME_GUILD_CHAT" -> SessionTypeEnum.GameGang
            "SERVICE_ACCOUNT" -> SessionTypeEnum.FunctionService
            "FOLD_ENTRANCE" -> SessionTypeEnum.GroupArchive
            else -> null
        }
    }
}
