package com.netease.gl.impl.provider;

import com.netease.gl.api.model.team.TeamProvider;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.coreim.chat.common.interfaces.SimpleCallback;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.coreim.chat.team.interfaces.TeamMember;
import com.netease.gl.serviceim.sdk.Sdks;
import com.netease.gl.serviceim.service.ITeamService;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 默认群数据提供者: the IM team service's stored teams and members; the member lists fetched are
 * kept for getTeamMemberList.
 */
public class DefaultTeamProvider implements TeamProvider {

    private final Map<String, List<TeamMember>> memberLists = new ConcurrentHashMap<>();

    private static ITeamService teamService() {
        return Sdks.serviceIMSdk.teamService();
    }

    @Override
    public Team getTeamById(String teamId) {
        return teamService().queryTeamBlock(teamId);
    }

    @Override
    public void fetchTeamById(String teamId, SimpleCallback<Team> callback) {
        teamService().queryTeam(teamId, new CallbackAdapter<>(callback));
    }

    @Override
    public void searchTeam(String teamId, SimpleCallback<Team> callback) {
        teamService().searchTeam(teamId, new CallbackAdapter<>(callback));
    }

    @Override
    public List<TeamMember> getTeamMemberList(String teamId) {
        return teamId == null ? null : memberLists.get(teamId);
    }

    @Override
    public void fetchTeamMemberList(final String teamId, final SimpleCallback<List<TeamMember>> callback) {
        teamService().queryMemberList(teamId, new CallbackAdapter<List<TeamMember>>(callback) {
            @Override
            public void onSuccess(List<TeamMember> members) {
                if (teamId != null && members != null) {
                    memberLists.put(teamId, members);
                }
                super.onSuccess(members);
            }
        });
    }

    @Override
    public TeamMember getTeamMember(String teamId, String account) {
        return teamService().queryTeamMemberBlock(teamId, account);
    }

    /** Hands a request's outcome to a SimpleCallback: the result, or the failure code (-1 for an exception). */
    private static class CallbackAdapter<T> implements RequestCallback<T> {
        private final SimpleCallback<T> callback;

        CallbackAdapter(SimpleCallback<T> callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(T param) {
            if (callback != null) {
                callback.onResult(true, param, 200);
            }
        }

        @Override
        public void onFailed(int code) {
            if (callback != null) {
                callback.onResult(false, null, code);
            }
        }

        @Override
        public void onException(Throwable exception) {
            if (callback != null) {
                callback.onResult(false, null, -1);
            }
        }
    }
}
