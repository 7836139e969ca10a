package com.netease.gl.common.ui.widget

import android.text.TextUtils
import com.netease.gl.api.NimUIKit
import com.netease.gl.coreim.chat.team.constant.TeamMemberType
import com.netease.gl.coreim.chat.team.interfaces.Team
import com.netease.gl.coreim.chat.team.interfaces.TeamMember
import com.netease.gl.glbase.util.ListUtils
import com.netease.gl.servicecc.entity.CCLiveStatuesEntity
import java.util.Collections

// Marks the entry sent by the team owner as Owner and all others as Manager, then sorts the list.
fun sortCcLiveStatuesEntityList(team: Team?, ccLiveStatuesEntityList: List<CCLiveStatuesEntity>): List<CCLiveStatuesEntity> {
    if (team == null) {
        return emptyList()
    }
    ListUtils.foreach(
        NimUIKit.getTeamProvider().getTeamMemberList(team.id),
        object : ListUtils.Callback<TeamMember> {
            override fun hit(teamMember: TeamMember) {
                if (teamMember.type == TeamMemberType.Owner) {
                    ListUtils.foreach(
                        ccLiveStatuesEntityList,
                        object : ListUtils.Callback<CCLiveStatuesEntity> {
                            override fun hit(ccLiveStatuesEntity: CCLiveStatuesEntity) {
                                if (TextUtils.equals(
                                        ccLiveStatuesEntity.from,
                                        teamMember.account
                                    )
                                ) {
                                    ccLiveStatuesEntity.setType(TeamMemberType.Owner)
                                } else {
                                    ccLiveStatuesEntity.setType(TeamMemberType.Manager)
                                }
                            }
                        })
                }
            }
        })
    Collections.sort(ccLiveStatuesEntityList, CCLiveStatuesComparator())
    return ccLiveStatuesEntityList
}
