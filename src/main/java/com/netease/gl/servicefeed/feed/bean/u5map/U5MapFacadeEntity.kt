/*
 * Groups a map with its square id, tags and author details, all nullable.
 */
package com.netease.gl.servicefeed.feed.bean.u5map

data class U5MapFacadeEntity(
    val map: U5MapEntity?,
    val squareId: String?,
    val tagList: List<String>?,
    val user: U5MapAuthorInfo?
) {
    /**
     * Nested author record holding icon, nick and uid.
     */
    data class U5MapAuthorInfo(
        val icon: String?,
        val nick: String?,
        val uid: String?
    )

}
