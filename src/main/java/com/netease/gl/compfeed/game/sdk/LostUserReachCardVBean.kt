/*
 * Holds a nullable link and red-point icon for a card.
 */
package com.netease.gl.compfeed.game.sdk

data class LostUserReachCardVBean(
    val link: String?,
    val redPointIcon: String?,
)
