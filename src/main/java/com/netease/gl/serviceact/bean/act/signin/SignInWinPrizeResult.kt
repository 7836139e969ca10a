/*
 * Wraps the list of won-prize records read from the winPrizeLogInfos JSON key.
 */
package com.netease.gl.serviceact.bean.act.signin

import com.google.gson.annotations.SerializedName

data class SignInWinPrizeResult(
    @SerializedName("winPrizeLogInfos")
    val winPrizeLogInfos: List<SignInWinPrizeInfo>? = null
)
