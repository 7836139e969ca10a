package com.netease.gl.serviceim.net.model

import com.google.gson.reflect.TypeToken

/** The server's read cursor of one game chat: the game, the chat and the time of the last message read. */
class MsgCursorEntity(
    val gameCode: String? = null,
    val chatId: String? = null,
    val msgTime: Long? = null
) {
    /** The chat's key across games: the game code and the chat id. */
    val chatKey: String
        get() = "${gameCode.orEmpty()}_${chatId.orEmpty()}"

    companion object {
        @JvmField
        val listTypeToken = object : TypeToken<List<MsgCursorEntity>>() {}
    }
}
