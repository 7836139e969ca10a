/*
 * Describes a bot by id, name and command info, mapped from JSON by Gson and serializable through
 * java.io. equals and hashCode both use all three fields, so they agree.
 */
package com.netease.gl.serviceim.business.chatroom.model

import com.google.gson.annotations.SerializedName
import com.netease.xcrash.Util
import java.io.Serializable

data class ChatRoomAitBot(
    @SerializedName("botId")
    var botId: String?,
    @SerializedName("name")
    var name: String?,
    @SerializedName("cmdInfo")
    var cmdInfo: ChatRoomAitBotCmdInfo?
) : Serializable {
    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is ChatRoomAitBot -> return false
            botId != other.botId -> return false
            name != other.name -> return false
            // cmdInfo is compared with its own equals, so the result depends on
            // ChatRoomAitBotCmdInfo defining value equality.
            cmdInfo != other.cmdInfo -> return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Folds the fields in order with multiplier 31 and 0 for null, e.g. all three null gives
        // 0.
        var result = botId?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (cmdInfo?.hashCode() ?: 0)
        return result
    }

    ///region 重写
    override fun toString(): String {
        // Joins Util.d results with each field and a closing parenthesis, and cmdInfo is written
        // through its own toString.
        return Util.d("") +
            botId + Util.d("") +
            name + Util.d("") +
            cmdInfo +
            ")"
    }
    ///endregion
}
