/*
 * Requests the bot profiles of one server. packParams sends only the server id. unpackResults
 * turns each element of the returned array into a BotProfile and collects it in botProfileList,
 * which callers read after the response is unpacked.
 */
package com.netease.gl.serviceim.net.chatroom

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.business.chatroom.model.bot.BotProfile
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class ChatRoomBotProfileProto (val serverId: String) : GLApiProto() {
    val botProfileList = ArrayList<BotProfile>()
    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.let {
            it.addProperty(Util.d(""), serverId)
        }
    }

    override fun unpackResults(results: JsonArray?) {
        super.unpackResults(results)
        // Clearing first keeps a repeated unpack from appending to the profiles of an earlier
        // response.
        if (botProfileList.size > 0) {
            botProfileList.clear()
        }
        results?.let {
            for (element in it) {
                // Elements that JsonUtil maps to null are skipped.
                val member = JsonUtil.fromJson(element, BotProfile::class.java)
                member?.let {
                    botProfileList.add(it)
                }
            }
        }
    }
}
