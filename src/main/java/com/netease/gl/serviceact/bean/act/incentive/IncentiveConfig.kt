/*
 * Groups three nullable strings into a data class with value equality and no behaviour of its own.
 */
package com.netease.gl.serviceact.bean.act.incentive

data class IncentiveConfig(
    val squareId: String?,
    val currencyType: String?,
    val staticConfig: String?
)
