/*
 * Holds one won-prize log record, every field nullable, with display icons.
 */
package com.netease.gl.serviceact.bean.act.signin

data class WinPrizeLogInfo(
    val icon: String?,
    val id: String?,
    val prizeIcon: String?,
    val prizeName: String?,
    val prizeId: String?,
    val prizeType: String?
)
