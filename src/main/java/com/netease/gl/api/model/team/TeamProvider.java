package com.netease.gl.api.model.team;

import com.netease.gl.coreim.chat.common.interfaces.SimpleCallback;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.coreim.chat.team.interfaces.TeamMember;

import java.util.List;

/**
 * The user's teams and their members: from the cache, or fetched.
 */
public interface TeamProvider {

    /**
     * The cached team, or null.
     */
    Team getTeamById(String teamId);

    void fetchTeamById(String teamId, SimpleCallback<Team> callback);

    /**
     * Looks the team up on the server, a team the user is not in included.
     */
    void searchTeam(String teamId, SimpleCallback<Team> callback);

    List<TeamMember> getTeamMemberList(String teamId);

    void fetchTeamMemberList(String teamId, SimpleCallback<List<TeamMember>> callback);

    TeamMember getTeamMember(String teamId, String account);
}
