/*
 * Handles a request that yields a team id. On success it queries the team through TeamManager and
 * lets TeamPreHandleCallback post the outcome to the shared liveData. On failure it posts a Pair
 * of a code and a null team: -1 for exceptions and the failure code otherwise.
 */
package com.netease.gl.ui.viewmodel;

import android.util.Log;
import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import team.TeamManager;

class TeamLoadCallback implements RequestCallback<String> {
    final VolumeAdjustment owner;
    final MutableLiveData<Pair<Integer, Team>> liveData;

    TeamLoadCallback(VolumeAdjustment owner, MutableLiveData<Pair<Integer, Team>> liveData1) {
        this.owner = owner;
        this.liveData = liveData1;
    }

    @Override
    public void onSuccess(String s) {
        TeamManager.getInstance().queryTeam(s, new TeamPreHandleCallback(this));
    }

    @Override
    public void onException(Throwable e) {
        liveData.postValue(new Pair<Integer, Team>(-1, null));
        Log.e(getClass().getSimpleName(), "onException", e);
    }

    @Override
    public void onFailed(int code) {
        liveData.postValue(new Pair<Integer, Team>(code, null));
        Log.e(getClass().getSimpleName(), "onFailed-code:" + code);
    }
}
