/*
 * Holds balance amounts as plain integers, plus an optional preformatted total.
 */
package com.netease.gl.servicefeed.feed.proto

data class BalanceDetail(
    val todayVideoAmount: Int,
    val totalAmount: Int,
    val totalAmountString: String?,
)
