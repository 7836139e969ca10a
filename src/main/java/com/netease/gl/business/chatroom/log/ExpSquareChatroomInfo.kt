/*
 * Gson wrapper for the "info" list of chatroom entries, null by default.
 */
package com.netease.gl.business.chatroom.log

import com.google.gson.annotations.SerializedName

data class ExpSquareChatroomInfo(
    @SerializedName("info")
    var info: List<ExpSquareChatroomInfoSub>? = null
)
