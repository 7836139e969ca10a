/*
 * Holds one name and value string pair.
 */
package com.netease.gl.serviceact.bean.act.nsh

import com.google.gson.annotations.SerializedName

/**
 * Neither parameter has a default, so both must be passed.
 */
data class NshAchievementsDisplayData(
    @SerializedName("name")
    val name: String?,
    @SerializedName("value")
    val value: String?,
) {

}
