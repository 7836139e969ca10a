/*
 * Immutable event wrapping a GameFriendAppAlertEntity for a game-friend role binding.
 */
package com.netease.gl.serviceim.event

import com.netease.gl.serviceim.business.game.model.GameFriendAppAlertEntity

data class GameFriendRoleBindEvent(val gameFriendAppAlertEntity: GameFriendAppAlertEntity)
