/*
 * Gson-parsed bot link that pairs a display name with a URL, both nullable.
 */
package com.netease.gl.serviceim.business.chatroom.model.bot

import com.google.gson.annotations.SerializedName

data class BotQuickLink(
    @SerializedName("name")
    val name: String?,

    @SerializedName("url")
    val url: String?
) {

}
