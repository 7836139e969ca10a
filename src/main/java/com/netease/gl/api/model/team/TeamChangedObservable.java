package com.netease.gl.api.model.team;

import android.content.Context;
import android.os.Handler;

import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.coreim.chat.team.interfaces.TeamDataChangedObserver;
import com.netease.gl.coreim.chat.team.interfaces.TeamMember;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands changes of the user's teams and their members to the registered observers, on the main
 * thread.
 */
public class TeamChangedObservable {

    private final List<TeamDataChangedObserver> teamObservers = new ArrayList<>();
    private final List<TeamMemberDataChangedObserver> memberObservers = new ArrayList<>();
    private final Handler uiHandler;

    public TeamChangedObservable(Context context) {
        uiHandler = new Handler(context.getMainLooper());
    }

    public synchronized void registerTeamDataChangedObserver(TeamDataChangedObserver observer, boolean register) {
        if (observer == null) {
            return;
        }
        if (register) {
            if (!teamObservers.contains(observer)) {
                teamObservers.add(observer);
            }
        } else {
            teamObservers.remove(observer);
        }
    }

    public synchronized void registerTeamMemberDataChangedObserver(TeamMemberDataChangedObserver observer, boolean register) {
        if (observer == null) {
            return;
        }
        if (register) {
            if (!memberObservers.contains(observer)) {
                memberObservers.add(observer);
            }
        } else {
            memberObservers.remove(observer);
        }
    }

    public synchronized void notifyTeamDataUpdate(final List<Team> teams) {
        final List<TeamDataChangedObserver> observers = new ArrayList<>(teamObservers);
        uiHandler.post(() -> {
            for (TeamDataChangedObserver o : observers) {
                o.onUpdateTeams(teams);
            }
        });
    }

    public synchronized void notifyTeamDataRemove(final Team team) {
        final List<TeamDataChangedObserver> observers = new ArrayList<>(teamObservers);
        uiHandler.post(() -> {
            for (TeamDataChangedObserver o : observers) {
                o.onRemoveTeam(team);
            }
        });
    }

    public synchronized void notifyTeamMemberDataUpdate(final List<TeamMember> members) {
        final List<TeamMemberDataChangedObserver> observers = new ArrayList<>(memberObservers);
        uiHandler.post(() -> {
            for (TeamMemberDataChangedObserver o : observers) {
                o.onUpdateTeamMember(members);
            }
        });
    }

    public synchronized void notifyTeamMemberRemove(final List<TeamMember> members) {
        final List<TeamMemberDataChangedObserver> observers = new ArrayList<>(memberObservers);
        uiHandler.post(() -> {
            for (TeamMemberDataChangedObserver o : observers) {
                o.onRemoveTeamMember(members);
            }
        });
    }
}
