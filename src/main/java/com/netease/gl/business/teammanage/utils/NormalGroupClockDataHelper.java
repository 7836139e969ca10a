/*
 * Loads a team's group clocks through the IM SDK team service and passes them to a listener. Every
 * failure path is turned into a readable message.
 */
package com.netease.gl.business.teammanage.utils;

import android.text.TextUtils;

import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.service.base.componnet.Sdks;

import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;

public class NormalGroupClockDataHelper extends GroupClockDataHelper {
    private String teamId;

    public NormalGroupClockDataHelper(String teamId) {
        this.teamId = teamId;
    }

    @Override
    public void getGroupClock(final GetGroupClockListener listener) {
        // With no listener or an empty team id the call returns without invoking the listener at
        // all, so callers get neither success nor failure.
        if (listener == null || TextUtils.isEmpty(teamId)) {
            return;
        }
        // Uses the teamId field at call time, so a setTeamId call before this changes which team
        // is queried.
        Sdks.serviceIMSdk.teamService().queryTeam(teamId, new RequestCallback<Team>() {
            @Override
            public void onSuccess(Team team) {
                if (team != null) {
                    listener.onGetGroupClock(team.getGroupClocks());
                } else {
                    listener.onFail("team null");
                }
            }

            @Override
            public void onException(Throwable throwable) {
                // A null throwable or a null message both become an empty string, giving
                // "onException : ".
                String exception = throwable != null ? throwable.getMessage() : "";
                exception = exception != null ? exception : "";
                listener.onFail("onException : " + exception);
            }

            @Override
            public void onFailed(int i) {
                // A failure code, for example 404, is reported as "error code : 404".
                listener.onFail("error code : " + String.valueOf(i));
            }
        });
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }
}
