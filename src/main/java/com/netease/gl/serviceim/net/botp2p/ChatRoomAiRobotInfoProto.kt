/*
 * Fetches the AI robot info for a chat-room uid and parses the response into chatBot, which
 * callers read after unpackResults has run.
 */
package com.netease.gl.serviceim.net.botp2p

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomChatBot
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class ChatRoomAiRobotInfoProto(val uid: String) : GLApiProto() {
    override fun api() = Util.d("")

    /**
     * This remains null if no response has been parsed or if parsing threw.
     */
    var chatBot: ChatRoomChatBot? = null

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""), uid)
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        // A parse failure is printed and swallowed, which leaves chatBot unchanged.
        try {
            chatBot = JsonUtil.fromJson(results, ChatRoomChatBot::class.java)
        } catch (e : Exception) {
            e.printStackTrace()
        }
    }
}
