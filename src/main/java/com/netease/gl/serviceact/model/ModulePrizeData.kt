/*
 * Holds one prize's icon and name, with an order number that defaults to 0.
 */
package com.netease.gl.serviceact.model

data class ModulePrizeData(
    val icon: String? = null,
    val name: String? = null,
    val order: Int = 0,
)
