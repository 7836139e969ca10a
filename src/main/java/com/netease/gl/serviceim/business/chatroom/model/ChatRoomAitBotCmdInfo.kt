/*
 * Holds a nullable command id, command text and keyword, which Gson maps from JSON keys of the
 * same names.
 */
package com.netease.gl.serviceim.business.chatroom.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ChatRoomAitBotCmdInfo(
    @SerializedName("cmdId")
    var cmdId: String?,
    @SerializedName("command")
    var command: String?,
    @SerializedName("keyword")
    var keyword: String?
) : Serializable
