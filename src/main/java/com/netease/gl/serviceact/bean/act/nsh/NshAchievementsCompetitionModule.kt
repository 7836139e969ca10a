/*
 * Holds the parsed competition section: a level with an integer weight, a list of entries and
 * reminders.
 */
package com.netease.gl.serviceact.bean.act.nsh

import com.google.gson.annotations.SerializedName

/**
 * levelWeight is 0 when absent, and reminds is a var so it can be replaced after parsing.
 */
data class NshAchievementsCompetitionModule(
    @SerializedName("level")
    val level: String? = null,
    @SerializedName("levelWeight")
    val levelWeight: Int = 0,
    @SerializedName("list")
    val list: List<NshAchievementsPvpComponent>? = null,
    @SerializedName("reminds")
    var reminds: List<NshAchievementsRemind>? = null
) {

}
