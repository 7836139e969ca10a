/*
 * Holds one parsed JSON response: energy state, a total score and three nested module objects,
 * with the numbers kept as strings.
 */
package com.netease.gl.serviceact.bean.act.nsh

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so missing JSON keys come out false or null, and the key
 * instanceModule fills the property instance.
 */
data class NshAchievementGetModuleEntity(
    @SerializedName("energyFull")
    val energyFull: Boolean = false,
    @SerializedName("energy")
    val energy: String? = null,
    @SerializedName("remainRecoveryTime")
    val remainRecoveryTime: String? = null,
    @SerializedName("totalScore")
    val totalScore: String? = null,
    @SerializedName("competitionModule")
    val competitionModule: NshAchievementsCompetitionModule? = null,
    @SerializedName("leisureModule")
    val leisureModule: NshAchievementsLeisureModule? = null,
    @SerializedName("instanceModule")
    val instance: NshAchievementsInstanceModule? = null,
)
