/*
 * Holds a pendant status code and days left, both defaulting to zero; the pendant shows only at
 * status 1 with days remaining.
 */
package com.netease.gl.serviceact.bean.act.incentive

data class CurrencyPendantStatusInfo(
    val pendantStatus: Int = 0,
    val leftDay: Int = 0
) {

    fun canShowPendant() = pendantStatus == 1 && leftDay > 0
}
