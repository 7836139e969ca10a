/*
 * Gson model of a PVP achievement block: icon, name and level strings plus an optional list of
 * display entries, each nullable with a null default.
 */
package com.netease.gl.serviceact.bean.act.nsh

import com.google.gson.annotations.SerializedName

data class NshAchievementsPvpComponent(
    @SerializedName("icon")
    val icon: String? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("level")
    val level: String? = null,

    @SerializedName("elements")
    val elements: List<NshAchievementsDisplayData>? = null,

    )
