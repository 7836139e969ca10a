/*
 * Holds one currency as seven nullable strings; every property is read-only.
 */
package com.netease.gl.serviceact.bean.act.flatbread

data class ActFlatBreadCurrency(
    val icon: String?,
    val id: String?,
    val name: String?,
    val range: String?,
    val squareId: String?,
    val type: String?,
    val unit: String?
)
