package com.netease.gl.serviceim.business.game.interfaces.manager

/**
 * 游戏管理玩法或者其他需要标识出特殊消息的接口
 */
interface IGameMarkManager {
    /**
     * 清空玩法或者其他需要标识出特殊消息的列表
     */
    fun clearSpecial()

    /**
     *  记录玩法或者其他需要标识出特殊消息
     */
    fun markSpecial(messageId: String)

    /**
     * 是否在玩法或者其他需要标识出特殊消息列表中
     */
    fun isSpecial(messageId: String): Boolean
}
