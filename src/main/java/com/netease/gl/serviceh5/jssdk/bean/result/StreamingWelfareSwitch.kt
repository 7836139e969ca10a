/*
 * Pairs a square id with an on/off switch parsed from JSON; a missing switch reads as false.
 */
package com.netease.gl.serviceh5.jssdk.bean.result

import com.google.gson.annotations.SerializedName

data class StreamingWelfareSwitch(
    @SerializedName("squareId")
    val squareId: String? = null,
    @SerializedName("switch")
    val switch: Boolean = false
)
