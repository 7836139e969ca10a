/*
 * Pairs a nullable type string with a nullable list of Requirement entries.
 */
package com.netease.gl.serviceact.bean.act.flatbread

data class CurrencyGainCondition(
    val type: String?,
    val requirements: List<Requirement>?
)
