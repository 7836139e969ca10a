/*
 * Holds sender and receiver bindings plus app key and friend type, all nullable.
 */
package com.netease.gl.serviceim.business.game.model

data class GameFriendAppAlertEntity(
    val sender: GameFriendRoleBindSender?,
    val receiver: GameFriendRoleBindSender?,
    val appKey: String?,
    val friendTypeName: String?,
    val friendType: Int?,
)
