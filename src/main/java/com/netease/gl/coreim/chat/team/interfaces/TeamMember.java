package com.netease.gl.coreim.chat.team.interfaces;

import com.netease.gl.coreim.chat.team.constant.TeamMemberType;

import java.util.Map;

/**
 * 群成员
 */
public interface TeamMember {

    String getAccount();

    Map<String, Object> getExtension();

    String getGameRoleNick();

    long getJoinTime();

    String getNickRule();

    String getRealTeamNick();

    long getSilenceTime();

    String getTeamNick();

    String getTeamNickByRule();

    String getTid();

    TeamMemberType getType();

    boolean isInTeam();

    boolean isMute();
}
