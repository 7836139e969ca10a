package com.netease.gl.api.model.team;

import com.netease.gl.coreim.chat.team.interfaces.TeamMember;

import java.util.List;

/**
 * Told when members of the user's teams change or leave.
 */
public interface TeamMemberDataChangedObserver {

    void onUpdateTeamMember(List<TeamMember> members);

    void onRemoveTeamMember(List<TeamMember> members);
}
