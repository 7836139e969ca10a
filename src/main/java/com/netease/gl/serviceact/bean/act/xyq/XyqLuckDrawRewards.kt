/*
 * Describes one reward entry; name, pictureUrl and tips default to null when not supplied.
 */
package com.netease.gl.serviceact.bean.act.xyq

data class XyqLuckDrawRewards(
    val expireDays: Int,
    val index: Int,
    val isReal: Boolean,
    val name: String? = null,
    val pictureUrl: String? = null,
    val tips: String? = null
)
