/*
 * Holds one contest schedule entry parsed by Gson, with nested contest, outcome, team, live and
 * tab data; every field except startTime is nullable and defaults to null. Companion constants
 * group string codes by match type, fight type, schedule status and tab type, and LIST_TYPE_TOKEN
 * lets Gson parse a JSON array into a list of these entries.
 */
package com.netease.gl.servicefeed.feed.bean.match

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.netease.xcrash.Util

data class ContestScheduleInfo(
    @SerializedName("contest") val contest: ContestInfo? = null,
    @SerializedName("fightType") val fightType: String? = null,
    @SerializedName("fightTypeDesc") val fightTypeDesc: String? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("outcome") val outcome: OutcomeInfo? = null,
    @SerializedName("scheduleStatus") val scheduleStatus: String? = null,
    @SerializedName("startTime") val startTime: Long = 0,
    @SerializedName("teams") val teams: List<ScheduleTeamInfo>? = null,
    @SerializedName("liveData") val liveData: CCLiveData? = null,
    @SerializedName("contestScheduleTabDtoList") val tabInfoList: List<ScheduleTabInfo>? = null,
) {
    companion object{
        const val MATCH_TYPE_TEAM = "TEAM"
        const val MATCH_TYPE_PLAYER = "PLAYER"

        const val FIGHT_TYPE_BATTLE = "BATTLE"
        const val FIGHT_TYPE_GROUP = "GROUP_BATTLE"
        const val FIGHT_TYPE_SCORE= "BATTLE_SCORE"

        const val STATUS_NOT_START = "NOT_START"
        const val STATUS_ONGOING = "ONGOING"
        const val STATUS_END= "END"

        const val TAB_TYPE_H5 = ""
        const val TAB_TYPE_TOPIC_SQUARE = "TOPIC_SQUARE"
        const val TAB_TYPE_TEAM_PLAYER = "TEAM_PLAYER"
        const val TAB_TYPE_ARTICLE_LIST_STREAM = "ARTICLE_LIST_STREAM"
        const val TAB_TYPE_SHORT_VIDEO_STREAM = "SHORT_VIDEO_STREAM"

        @JvmField
        val LIST_TYPE_TOKEN: TypeToken<List<ContestScheduleInfo>> = object : TypeToken<List<ContestScheduleInfo>>() {}
    }

    val scheduleId: String? get() = id

    val calendarDesc: String? get() = fightTypeDesc

    val isValid: Boolean get() = fightType == Util.d("") || fightType == Util.d("") || fightType == Util.d("")
}
