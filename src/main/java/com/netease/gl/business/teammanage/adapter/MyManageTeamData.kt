/*
 * Pairs a team with the selection flag that the managed-team adapter reads and updates.
 */
package com.netease.gl.business.teammanage.adapter

import com.netease.gl.coreim.chat.team.interfaces.Team
import com.netease.xcrash.Util

/**
 * 我管理的群聊列表 表示 群聊和是否选中的数据
 */
data class MyManageTeamData(val team: Team, var isCheck: Boolean = false){
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MyManageTeamData) return false

        if (team != other.team) return false
        if (isCheck != other.isCheck) return false

        return true
    }

    /**
     * isCheck is mutable and part of the hash, so toggling it changes hashCode and equality, and
     * an instance kept in a hashed collection would no longer be found.
     */
    override fun hashCode(): Int {
        var result = team.hashCode()
        result = 31 * result + isCheck.hashCode()
        return result
    }

    override fun toString(): String {
        return Util.d("") + team + Util.d("") + isCheck + ")"
    }


}
