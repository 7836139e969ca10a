package com.netease.gl.business.ait;

import com.netease.gl.coreim.chat.team.interfaces.TeamMember;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择了 "@全体成员": 被 @ 的成员与 @ 的对象类别, 随结果回到输入框.
 */
public class AllTeamMember implements Serializable {

    private final String aitUserType;

    private final ArrayList<TeamMember> teamMemberList;

    public AllTeamMember(String aitUserType, List<TeamMember> teamMemberList) {
        this.aitUserType = aitUserType;
        this.teamMemberList = teamMemberList != null ? new ArrayList<>(teamMemberList) : new ArrayList<>();
    }

    public String getAitUserType() {
        return aitUserType;
    }

    public List<TeamMember> getTeamMemberList() {
        return teamMemberList;
    }
}
