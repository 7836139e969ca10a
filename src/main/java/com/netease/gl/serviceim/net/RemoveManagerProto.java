/*
 * Removes managers from a team by handing the member ids and the team id to BaseTeamMemberProto.
 * This class supplies only its api() name and the getReqParams value.
 */
package com.netease.gl.serviceim.net;

import com.netease.gl.serviceim.net.base.BaseTeamMemberProto;
import com.netease.xcrash.Util;

import java.util.List;

public class RemoveManagerProto extends BaseTeamMemberProto{
    public RemoveManagerProto(List<String> membersId, String teamId) {
        super(membersId, teamId);
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public String getReqParams() {
        return Util.d("");
    }
}
