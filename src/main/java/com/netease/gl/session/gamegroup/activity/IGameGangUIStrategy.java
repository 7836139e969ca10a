package com.netease.gl.session.gamegroup.activity;

/**
 * How the game gang chat's title bar shows the gang: the V1 tool bar or the V2 header.
 */
public interface IGameGangUIStrategy {
    void setTitle(String title);

    void setAvatar(String avatar);

    void setMuteState(boolean isMute);

    void updateMemberCount(String text);

    void updateU5GangInfo(boolean isU5Gang);
}
