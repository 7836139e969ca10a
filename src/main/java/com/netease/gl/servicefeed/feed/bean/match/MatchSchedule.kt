package com.netease.gl.servicefeed.feed.bean.match

import com.google.gson.annotations.SerializedName

/**
 * 赛事专题里的一场赛程：阶段、名称、对阵双方、开赛时间、状态和操作按钮（订阅、看直播……）
 */
class MatchSchedule(
    @SerializedName("id") val id: String? = null,
    @SerializedName("matchId") val matchId: String? = null,
    @SerializedName("matchTime") val matchTime: Long = 0,
    @SerializedName("scheduleName") val scheduleName: String? = null,
    @SerializedName("stageName") val stageName: String? = null,
    @SerializedName("battleModelDesc") val battleModelDesc: String? = null,
    @SerializedName("battleModelRgb") val battleModelRgb: String? = null,
    @SerializedName("teamIconDesc") val teamIconDesc: String? = null,
    @SerializedName("teams") val teams: List<Team>? = null,
    @SerializedName("buttons") val buttons: List<ScheduleButton>? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("statusDesc") val statusDesc: String? = null,
) {
    enum class Status {
        NOT_START,
        UNDER_WAY,
        END
    }

    class Team(@SerializedName("icon") val icon: String? = null)

    val statusEnum: Status
        get() = when (status) {
            ContestScheduleInfo.STATUS_ONGOING -> Status.UNDER_WAY
            ContestScheduleInfo.STATUS_END -> Status.END
            else -> Status.NOT_START
        }

    fun getStatusDisplayText(status: Status): String = statusDesc ?: ""

    /** 进行中红色，未开始蓝色，已结束灰色 */
    fun getStatusDisplayColor(status: Status): String = when (status) {
        Status.UNDER_WAY -> "#FF4C4C"
        Status.NOT_START -> "#4C97F0"
        Status.END -> "#999999"
    }
}
