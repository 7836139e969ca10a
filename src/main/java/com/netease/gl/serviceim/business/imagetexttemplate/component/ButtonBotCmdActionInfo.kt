/*
 * Holds a button action whose payload is a ChatRoomAitBot. ButtonDataDeserializer passes in the
 * type string it has already read, along with the whole action object. parse keeps that type and
 * converts the nested object into the bot info.
 */
package com.netease.gl.serviceim.business.imagetexttemplate.component

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomAitBot
import com.netease.xcrash.Util

data class ButtonBotCmdActionInfo(
    @SerializedName("type") val type: String? = null,
    @SerializedName("data") val botCmdInfo: ChatRoomAitBot? = null
) : ButtonAction {

    override fun getActionType(): String? {
        return type
    }

    companion object {
        fun parse(type: String?, jsonObject: JsonObject) : ButtonBotCmdActionInfo {
            val jsonElement = jsonObject.get(Util.d(""))
            // A value that is present but is not an object gives a null botCmdInfo instead of
            // failing. A missing key makes jsonElement null, so this line throws, and the
            // deserializer's runCatching turns that into a null action.
            return if (jsonElement.isJsonObject) {
                val botInfo = JsonUtil.fromJson(jsonElement, ChatRoomAitBot::class.java)
                ButtonBotCmdActionInfo(type, botInfo)
            } else {
                ButtonBotCmdActionInfo(type, null)
            }
        }
    }
}
