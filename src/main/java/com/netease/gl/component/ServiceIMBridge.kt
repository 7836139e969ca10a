/*
 * Implements TeamUserBridgeApi as a stateless object: each call fetches a team, user, chat or
 * user-observer manager from ImSdkHolder at that moment and forwards its arguments unchanged, so
 * nothing here caches managers or results.
 */
package com.netease.gl.component

import com.netease.gl.coreim.chat.team.interfaces.Team
import com.netease.gl.serviceim.api.TeamUserBridgeApi
import com.netease.gl.serviceim.api.VolumeAdjustment
import imcallback.InfoCallback
import imsdk.ImSdkHolder
import teamapi.TeamObserver

/**
 * 群组、用户信息查询与观察者注册的桥接实现，统一委托给 [ImSdkHolder]。
 */
object ServiceIMBridge : TeamUserBridgeApi {
    override fun getTeam(teamId: String?): Team? =
        ImSdkHolder.getTeamManager().getTeam(teamId)

    override fun queryUserInfos(accounts: MutableList<String?>?, callback: InfoCallback?) {
        // Only this method guards against a missing user manager: when it is null no query runs
        // and the callback is never invoked.
        val mgr = ImSdkHolder.getUserManager()
        mgr?.queryUserInfos(accounts, callback)
    }

    override fun queryTeamInfo(pTeamId: String?, pCallback: InfoCallback?) {
        ImSdkHolder.getTeamManager().queryTeamInfo(pTeamId, pCallback)
    }

    override fun registerTeamObserver(o: TeamObserver?, register: Boolean) {
        ImSdkHolder.getChatManager().registerObserver(o, register)
    }

    override fun registerUserObserver(o: VolumeAdjustment?, register: Boolean) {
        ImSdkHolder.getUserObserverManager().registerObserver(o, register)
    }

    override fun getUserInfo(account: String): Any? {
        return ImSdkHolder.getUserManager().getUserInfo(account)
    }
}
