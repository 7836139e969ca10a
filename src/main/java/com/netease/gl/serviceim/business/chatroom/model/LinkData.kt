package com.netease.gl.serviceim.business.chatroom.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 频道的外链：audit 是外链的审核状态
 */
data class LinkData(
    @SerializedName("audit")
    var audit: String?
) : Serializable
