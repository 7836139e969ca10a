package com.netease.gl.serviceim.business.chatroom.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 聊天室消息里 @ 到的成员，clickAction 是点击这段 @ 文字时的动作
 */
class ChatRoomAitMember : Serializable {
    @SerializedName("uid")
    var uid: String? = null

    @SerializedName("nick")
    var nick: String? = null

    @SerializedName("clickAction")
    var clickAction: String? = null

    /** The id of the message that holds the mention. */
    @SerializedName("msgId")
    var msgId: Long = 0
}
