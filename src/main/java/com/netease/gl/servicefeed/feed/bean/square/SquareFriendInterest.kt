/*
 * Carries friend icon URLs, a friend count and a square id.
 */
package com.netease.gl.servicefeed.feed.bean.square

data class SquareFriendInterest(
    val friendIcons: List<String>?,
    val friendNum: Int,
    val squareId: String?
)
