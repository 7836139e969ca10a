package com.netease.gl.coreim.chat.team.interfaces;

import java.util.List;

/**
 * 群资料变动观察者
 */
public interface TeamDataChangedObserver {

    void onUpdateTeams(List<Team> teams);

    void onRemoveTeam(Team team);
}
