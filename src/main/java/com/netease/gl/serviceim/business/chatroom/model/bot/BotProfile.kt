/*
 * Gson-parsed bot profile; meta and chatInfo stay null when their JSON keys are missing.
 */
package com.netease.gl.serviceim.business.chatroom.model.bot

import com.google.gson.annotations.SerializedName

data class BotProfile(
    @SerializedName("meta")
    val meta: BotMeta?,

    @SerializedName("chatInfo")
    val chatInfo: BotChatInfo?,
) {
}
