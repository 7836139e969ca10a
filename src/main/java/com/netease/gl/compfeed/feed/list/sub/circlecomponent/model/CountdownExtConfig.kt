/*
 * Holds string values that Gson reads from the JSON keys num0 to num9, tian and midbutton, each
 * null when absent, and exposes the ten num values as an ordered list.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.model

import com.google.gson.annotations.SerializedName

/**
 * transform2NumList keeps null entries instead of dropping them, so its list always has ten items
 * and index 3 is num3 even when earlier keys are missing.
 */
data class CountdownExtConfig(
    @SerializedName("num0")
    val num0: String? = null,
    @SerializedName("num1")
    val num1: String? = null,
    @SerializedName("num2")
    val num2: String? = null,
    @SerializedName("num3")
    val num3: String? = null,
    @SerializedName("num4")
    val num4: String? = null,
    @SerializedName("num5")
    val num5: String? = null,
    @SerializedName("num6")
    val num6: String? = null,
    @SerializedName("num7")
    val num7: String? = null,
    @SerializedName("num8")
    val num8: String? = null,
    @SerializedName("num9")
    val num9: String? = null,
    @SerializedName("tian")
    val textTian: String? = null,
    @SerializedName("midbutton")
    val background: String? = null,
) {

    /**
     * 转换为数字列表
     */
    fun transform2NumList(): List<String?> =
        listOf(num0, num1, num2, num3, num4, num5, num6, num7, num8, num9)
}
