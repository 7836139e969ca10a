/*
 * Wraps a nullable GameFriendInfoEntity list with role and server fields; only list has no
 * default.
 */
package com.netease.gl.serviceim.business.game.model

data class GameFriendInfo(
    val roleId: String? = null,
    val server: String? = null,
    val appKey: String? = null,
    val greetBrief: String? = null,
    val list: List<GameFriendInfoEntity>?
)
