package com.netease.gl.cache;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.netease.gl.api.NimUIKit;
import com.netease.gl.api.model.team.TeamProvider;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.coreim.chat.team.interfaces.TeamMember;

import java.util.List;

/** The teams and members the team screens read: the team provider's cache, a member fetched when it is not cached. */
public class TeamDataCache {

    private static final TeamDataCache INSTANCE = new TeamDataCache();

    public static TeamDataCache getInstance() {
        return INSTANCE;
    }

    public Team getTeamById(String teamId) {
        return NimUIKit.getTeamProvider().getTeamById(teamId);
    }

    public List<TeamMember> getTeamMemberList(String teamId) {
        return NimUIKit.getTeamProvider().getTeamMemberList(teamId);
    }

    /** The member at once when cached; else the member list is fetched and the member (or null) follows. */
    public LiveData<TeamMember> getTeamMember(String teamId, String account) {
        final MutableLiveData<TeamMember> liveData = new MutableLiveData<>();
        TeamProvider provider = NimUIKit.getTeamProvider();
        TeamMember member = provider.getTeamMember(teamId, account);
        if (member != null) {
            liveData.setValue(member);
            return liveData;
        }
        provider.fetchTeamMemberList(teamId, (success, members, code) -> {
            TeamMember found = null;
            if (success && members != null) {
                for (TeamMember m : members) {
                    if (m != null && account != null && account.equals(m.getAccount())) {
                        found = m;
                        break;
                    }
                }
            }
            liveData.postValue(found);
        });
        return liveData;
    }
}
