/*
 * Gson maps one team's logo, name, score and win flag.
 */
package com.netease.gl.servicefeed.feed.bean.match

import com.google.gson.annotations.SerializedName

/**
 * A missing win key reads as false, while the other fields stay null.
 */
data class ScheduleTeamInfo(
    @SerializedName("logo")
    val logo:String? = null,
    @SerializedName("name")
    val name:String? = null,
    @SerializedName("score")
    val score:Int? = null,
    @SerializedName("win")
    val win:Boolean = false
)
