/*
 * A Gson model of a bot's descriptive data, covering its name, icon, brief, welcome text, fan-out
 * settings and authorities, with each field nullable.
 */
package com.netease.gl.serviceim.business.chatroom.model.bot

import com.google.gson.annotations.SerializedName

data class BotMeta(
        @SerializedName("botId")
        val botId: String?,
        @SerializedName("brief")
        val brief: String?,
        @SerializedName("fanoutApi")
        val fanoutApi: String?,
        @SerializedName("fanoutType")
        val fanoutType: String?,
        @SerializedName("icon")
        val icon: String?,
        @SerializedName("name")
        val name: String?,
        @SerializedName("squareIds")
        val squareId: String?,
        @SerializedName("welcomeText")
        val welcomeText: String?,
        @SerializedName("authorityList")
        val authorityList: List<BotAuthority>?
)
