/*
 * Gson-mapped watch history entry: who was watched (uid, ccid, nickname, gender, purl), in which
 * game, room and channel, their hot score, and when they were last watched. All fields default to
 * null, so absent keys stay null.
 */
package com.netease.gl.servicecc.entity

import com.google.gson.annotations.SerializedName

data class CCWatchHistoryEntity(
    @SerializedName("ccid") val ccid: Int? = null,
    @SerializedName("gameName") val gameName: String? = null,
    @SerializedName("gameType") val gameType: Int? = null,
    @SerializedName("gender") val gender: Int? = null,
    @SerializedName("hotScore") val hotScore: Int? = null,
    @SerializedName("lastWatchTime") val lastWatchTime: Long? = null,
    @SerializedName("nickname") val nickname: String? = null,
    @SerializedName("purl") val purl: String? = null,
    @SerializedName("channelId") val channelId: Int? = null,
    @SerializedName("roomId") val roomId: Int? = null,
    @SerializedName("uid") val uid: Int? = null,
)
