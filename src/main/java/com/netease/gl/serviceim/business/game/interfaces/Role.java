package com.netease.gl.serviceim.business.game.interfaces;

/**
 * 游戏角色：游戏（appKey）、服务器、角色 id
 */
public interface Role {

    String getRoleId();

    String getAppKey();

    String getServer();

    String getCompositeRoleKey();
}
