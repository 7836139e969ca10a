/*
 * One check-in reward: id is required, and every string field defaults to null.
 */
package com.netease.gl.serviceact.bean.act.xyq

data class XyqCheckInRewards(
    val desc: String? = null,
    val id: Int,
    val name: String? = null,
    val pictureUrl: String? = null,
    val type: String? = null
)
