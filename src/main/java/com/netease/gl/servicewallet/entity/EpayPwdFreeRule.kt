package com.netease.gl.servicewallet.entity

import com.google.gson.annotations.SerializedName

/**
 * 免密支付规则
 *
 * @param canOpen   是否可开通
 * @param canUse    是否可用
 * @param couponMsg    免密券信息
 * @param enabled  是否开启免密
 */
data class EpayPwdFreeRule constructor(
        @SerializedName("canOpen") val canOpen: Boolean?,
        @SerializedName("canUse") val canUse: Boolean?,
        @SerializedName("couponMsg") val couponMsg: String?,
        @SerializedName("enabled") val enabled: Boolean?
)
