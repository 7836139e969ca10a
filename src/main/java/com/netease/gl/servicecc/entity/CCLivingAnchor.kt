/*
 * Gson-mapped record of one live anchor, giving the anchor's uid, nickname and purl plus the room
 * and channel ids. Every field is nullable with a null default, so callers must handle keys the
 * JSON leaves out.
 */
package com.netease.gl.servicecc.entity

import com.google.gson.annotations.SerializedName

data class CCLivingAnchor(
    @SerializedName("anchorUid") val anchorUid: Int? = null,
    @SerializedName("nickname") val nickname: String? = null,
    @SerializedName("purl") val purl: String? = null,
    @SerializedName("roomId") val roomId: Int? = null,
    @SerializedName("channelId") val channelId: Int? = null
)
