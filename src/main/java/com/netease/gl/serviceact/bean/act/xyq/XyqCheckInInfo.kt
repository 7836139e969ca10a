/*
 * Carries a check-in result: code, optional message, sign-day counts, remaining draws, rewards and
 * a signed-today flag.
 */
package com.netease.gl.serviceact.bean.act.xyq

data class XyqCheckInInfo(
    val code: Int,
    val message: String? = null,
    val remainDrawCount: Int,
    val rewards: List<XyqCheckInRewards>,
    val signDaysMonthly: Int,
    val signDaysWeekly: Int,
    val signedToday: Boolean
)
