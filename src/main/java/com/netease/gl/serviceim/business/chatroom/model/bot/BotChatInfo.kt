/*
 * A Gson model of a bot's chat setup on a server, covering its commands, channel id lists, quick
 * links and setting options, with every field nullable.
 */
package com.netease.gl.serviceim.business.chatroom.model.bot

import com.google.gson.annotations.SerializedName

data class BotChatInfo(
        @SerializedName("botId")
        val botId: String?,
        @SerializedName("serverId")
        val serverId: String?,
        @SerializedName("weight")
        val weight: String?,
        @SerializedName("cmdList")
        val cmdList: List<BotCmd>?,
        @SerializedName("enabledChannelIds")
        val enabledChannelIds: List<String>?,
        @SerializedName("entranceChannelIds")
        val entranceChannelIds: List<String>?,
        @SerializedName("quickLinks")
        val quickLinks: List<BotQuickLink>?,
        @SerializedName("settingOptions")
        val settingOptions: List<BotSettingOption>?
)
