/*
 * Describes one won prize, with Gson filling each nullable string field from the matching JSON
 * key.
 */
package com.netease.gl.serviceact.bean.act.signin

import com.google.gson.annotations.SerializedName

/**
 * Absent keys leave fields null.
 */
data class SignInWinPrizeInfo(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("prizeId")
    val prizeId: String? = null,
    @SerializedName("prizeName")
    val prizeName: String? = null,
    @SerializedName("prizeType")
    val prizeType: String? = null,
    @SerializedName("prizeIcon")
    val prizeIcon: String? = null
)
