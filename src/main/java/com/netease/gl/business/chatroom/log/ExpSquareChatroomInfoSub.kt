/*
 * Gson-mapped chatroom entry with a channel id and order, both nullable strings defaulting to
 * empty.
 */
package com.netease.gl.business.chatroom.log

import com.google.gson.annotations.SerializedName

data class ExpSquareChatroomInfoSub(
    @SerializedName("channelid")
    var channelid: String? = "",
    @SerializedName("order")
    var order: String? = ""
)
