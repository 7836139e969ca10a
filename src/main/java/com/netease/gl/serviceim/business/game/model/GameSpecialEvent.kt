/*
 * Holds a game event's display fields, optional button and action list, all nullable.
 */
package com.netease.gl.serviceim.business.game.model

data class GameSpecialEvent(
    val gameCode: String?,
    val gameName: String?,
    val roleId: String?,
    val server: String?,
    val icon: String?,
    val title: String?,
    val brief: String?,
    val achievementId: String?,
    val gameButton: Boolean?,
    val gameButtonText: String?,
    val gameButtonLink: String?,
    val actions: List<GameSpecialEventAction>?,
) {
    /**
     * Declared outside the constructor, so it is left out of equals, hashCode, copy and toString.
     */
    var roleMetaEncrypt: String? = null
}
