package com.netease.gl.serviceim.business.chatroom.model.bot

import com.google.gson.annotations.SerializedName

/**
 * 机器人设置中的选项
 */
data class BotSettingOption(
    @SerializedName("name")
    val name: String?,

    @SerializedName("url")
    val url: String?,
) {
}
