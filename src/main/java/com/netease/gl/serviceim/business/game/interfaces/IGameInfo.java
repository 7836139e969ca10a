package com.netease.gl.serviceim.business.game.interfaces;

/**
 * 一个游戏的帮会文案，由 GameGangInfoManager 按游戏分派
 */
public interface IGameInfo {

    String getGangInfoTitle(String gameId);

    String getGangNameSettingTitle(String gameId);

    String getGangFieldName(String gameId);
}
