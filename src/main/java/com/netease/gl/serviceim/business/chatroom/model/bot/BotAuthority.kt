/*
 * A Gson model of one bot authority entry that maps the JSON keys code and desc to nullable
 * strings.
 */
package com.netease.gl.serviceim.business.chatroom.model.bot

import com.google.gson.annotations.SerializedName

data class BotAuthority(
        @SerializedName("code")
        val code: String?,
        @SerializedName("desc")
        val desc: String?
)
