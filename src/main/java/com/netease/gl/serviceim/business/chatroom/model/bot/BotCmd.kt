package com.netease.gl.serviceim.business.chatroom.model.bot

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 机器人的快捷指令：keyword 为指令词，desc 为说明
 */
data class BotCmd(
    @SerializedName("keyword")
    val keyword: String? = null,

    @SerializedName("desc")
    val desc: String? = null
) : Serializable
