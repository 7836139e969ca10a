/*
 * Pairs a nullable currency id with a non-null grant amount; only gifted is mutable, starting
 * false.
 */
package com.netease.gl.serviceact.bean.act.flatbread

data class ActFlatBreadCurrencyGiftInfo(
    val currencyId: String?,
    var gifted:Boolean = false,
    val grantAmount: String
)
