/*
 * Holds the exchange rules as a nullable list, so a missing list and an empty one stay distinct.
 */
package com.netease.gl.serviceact.bean.act.flatbread

data class CurrencyExchangeCondition(
    val rules: List<Rule>?
)
