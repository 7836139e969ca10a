package com.netease.gl.serviceim.net.model

import com.google.gson.reflect.TypeToken

/** The server's read cursor of one game chat: the game, the chat and the time of the last message read. */
class MsgCursorEntity(
    val gameCode: String? = null,
    val chatId: String? = null,
    val msgTime: Long? = null
) {
    /** The chat's key across games, "gameCode|chatId", as the chat socket records each message's chat. */
    val chatKey: String
        get() = "${gameCode.orEmpty()}|${chatId.orEmpty()}"

    companion object {
        @JvmField
        val listTypeToken = object : TypeToken<List<MsgCursorEntity>>() {}
    }
}
