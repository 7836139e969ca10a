/*
 * Receives a queried team, caches it in SessionTeamCache when present, and posts it with code -1
 * to the owning loader's liveData. The code is -1 whatever bSuccess and errCode say, so observers
 * tell outcomes apart by whether the team is null.
 */
package com.netease.gl.ui.viewmodel;

import android.util.Log;
import android.util.Pair;

import com.google.gson.Gson;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.session.base.utils.SessionTeamCache;

import callback.PreHandleCallback;

class TeamPreHandleCallback implements PreHandleCallback<Team> {
    final TeamLoadCallback loader;

    TeamPreHandleCallback(TeamLoadCallback loader) {
        this.loader = loader;
    }

    @Override
    public void onPreHandle(boolean bSuccess, Team data, int errCode) {
        Log.e(getClass().getSimpleName(), "onPreHandle-team:" +
                ((data != null) ? new Gson().toJson(data) : null));
        if (data != null) {
            SessionTeamCache.getInstance().putTeam(data);
        }
        loader.liveData.postValue(new Pair<Integer, Team>(-1, data));
    }
}
