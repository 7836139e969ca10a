package com.netease.gl.ui.viewmodel

import android.app.Application
import android.util.Pair
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.netease.gl.api.NimUIKit
import com.netease.gl.business.teammanage.utils.TeamHelper
import com.netease.gl.coreim.chat.team.interfaces.Team
import com.netease.gl.service.base.viewmodel.DefaultViewModel
import com.netease.gl.serviceuser.proto.model.UserInfo

/**
 * The data of the QR code page: the user's detail, or the group's name and team.
 */
class QrCodePageViewModel(application: Application) : DefaultViewModel(application) {

    private val teamInfoLd = MutableLiveData<Pair<String, Team>>()

    fun observeUserDetail(owner: LifecycleOwner, observer: Observer<UserInfo>, uid: String?) {
        getUserDetail(uid).observe(owner, observer)
    }

    /** The team is taken from the local cache, else searched for on the server. */
    fun loadTeamInfo(teamId: String?) {
        val provider = NimUIKit.getTeamProvider()
        val team = provider.getTeamById(teamId)
        if (team != null) {
            teamInfoLd.value = Pair(TeamHelper.getTeamName(teamId), team)
            return
        }
        provider.searchTeam(teamId) { success, result, _ ->
            if (success && result != null) {
                teamInfoLd.postValue(Pair(if (result.name.isNullOrEmpty()) result.id else result.name, result))
            }
        }
    }

    fun observeTeamInfo(owner: LifecycleOwner, observer: Observer<Pair<String, Team>>) {
        teamInfoLd.observe(owner, observer)
    }
}
