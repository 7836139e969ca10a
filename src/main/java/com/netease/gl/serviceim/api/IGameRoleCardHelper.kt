/*
 * Handles a role-card list: updateList feeds it, gameRoleCardList reads it back, and
 * sortGameRoleCard returns a sorted list.
 */
package com.netease.gl.serviceim.api

import com.netease.gl.serviceim.entity.chatroom.GameRoleCardEntity

interface IGameRoleCardHelper {
    fun init()

    fun sortGameRoleCard(list: List<GameRoleCardEntity>): List<GameRoleCardEntity>

    fun updateList(list: List<GameRoleCardEntity>)

    fun gameRoleCardList(): List<GameRoleCardEntity>
}
