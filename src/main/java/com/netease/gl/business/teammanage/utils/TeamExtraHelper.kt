/*
 * Works out team-level settings: the square id a team belongs to, which nickname rule it uses, and
 * whether its app supports nickname rules. getTeamSquareId is the shared step. isSupportNickRule
 * calls it on the disk IO executor and then looks up the app info for that square. That answer
 * arrives later through a new LiveData, so callers must observe it rather than read it at once.
 */
package com.netease.gl.business.teammanage.utils

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.coreim.chat.team.interfaces.Team
import com.netease.gl.service.base.base.GLAppProfile
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceim.business.team.interfaces.ITeamExtraHelper
import com.netease.gl.serviceim.sdk.Sdks
import com.netease.xcrash.Util

object TeamExtraHelper: ITeamExtraHelper {
    /**
     * Prefers the explicit squareId and falls back to deduceSquareId. It returns an empty string
     * for a null team or when both are empty.
     */
    override fun getTeamSquareId(team: Team?): String {
        if (team != null) {
            if (!TextUtils.isEmpty(team.squareId)) {
                return team.squareId
            } else if (!TextUtils.isEmpty(team.deduceSquareId)) {
                return team.deduceSquareId
            }
        }
        return ""
    }

    fun isTeamNickCustom(team: Team?): Boolean {
        var custom = false
        if (team != null) {
            // TextUtils.equals returns false when only one side is null, so a null nickRule yields
            // false here and in the next method.
            custom = TextUtils.equals(Util.d(""), team.nickRule)
        }
        return custom
    }

    fun isTeamNickGameRoleFirst(team: Team?): Boolean {
        var gameRoleFirst = false
        if (team != null) {
            gameRoleFirst = TextUtils.equals(Util.d(""), team.nickRule)
        }
        return gameRoleFirst
    }

    /**
     * Each call creates a new LiveData that starts empty and gets exactly one postValue from the
     * background task. It posts false when there is no square id, no home repo or no app info, or
     * when none of the four bind-role config items is set.
     */
    fun isSupportNickRule(team: Team?): LiveData<Boolean> {
        val isSupportNickRuleLiveData = MutableLiveData<Boolean>()
        GLAppProfile.get().executors.diskIO().execute(object : Runnable {
            override fun run() {
                val squareId = getTeamSquareId(team)
                if (TextUtils.isEmpty(squareId) || RepoHelper.getHomeRepo() == null) {
                    isSupportNickRuleLiveData.postValue(false)
                } else {
                    val appInfo = Sdks.serviceConfig.appInfoManager().getAppInfoBySquareId(squareId)
                    if (appInfo != null) {
                        val bindRoleConfig = appInfo.bindRoleConfig
                        val support = (bindRoleConfig != null
                                && (bindRoleConfig.neteaseBindRoleConfigItem != null
                                || bindRoleConfig.battleNetBindRoleConfigItem != null
                                || bindRoleConfig.channelBindRoleConfigItem != null
                                || bindRoleConfig.extAccountBindRoleConfigItem != null))
                        isSupportNickRuleLiveData.postValue(support)
                    } else {
                        isSupportNickRuleLiveData.postValue(false)
                    }
                }
            }
        })
        return isSupportNickRuleLiveData
    }
}
