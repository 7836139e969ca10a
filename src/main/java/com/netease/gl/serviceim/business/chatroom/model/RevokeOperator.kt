package com.netease.gl.serviceim.business.chatroom.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 撤回聊天室消息的人：uid、身份类型、昵称
 */
data class RevokeOperator(
    @SerializedName("uid") var uid: String?,
    @SerializedName("uidType") var uidType: String?,
    @SerializedName("nick") var nick: String?
) : Serializable
