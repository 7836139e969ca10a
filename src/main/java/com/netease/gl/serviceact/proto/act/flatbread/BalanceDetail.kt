/*
 * Amounts for one balance: today's video amount, total, and the total as nullable text.
 */
package com.netease.gl.serviceact.proto.act.flatbread

data class BalanceDetail(
    val todayVideoAmount: Int,
    val totalAmount: Int,
    val totalAmountString: String?
)
