package com.netease.gl.serviceim.business.game.interfaces.manager

/**
 * 按游戏取帮会文案的接口
 */
interface IGameGangInfoManager {
    fun getGangInfoTitle(gameName: String?): String?

    fun getGangNameSettingTitle(gameName: String?): String?

    fun getGangFieldName(gameName: String?): String?
}
