package com.netease.gl.serviceim.business.game.interfaces

/**
 * 游戏里的群（帮会、游戏群）：所在游戏、服务器、群 id 和群名
 */
interface IGameGroup {
    val appKey: String?

    val server: String?

    fun getGid(): String?

    fun getName(): String?
}
