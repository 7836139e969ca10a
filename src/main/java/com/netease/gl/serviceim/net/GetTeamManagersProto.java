/*
 * Fetches the managers of the team whose id goes to BaseTeamProto. Unlike GetTeamInfoProto, it
 * overrides the array form of unpackResults and maps each array element to a TeamMemberEntity
 * through the list type token. getManagerList returns null until that has run.
 */
package com.netease.gl.serviceim.net;

import com.google.gson.JsonArray;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceim.business.team.model.TeamMemberEntity;
import com.netease.gl.serviceim.net.base.BaseTeamProto;
import com.netease.xcrash.Util;

import java.util.List;

public class GetTeamManagersProto extends BaseTeamProto {
    private List<TeamMemberEntity> mTeamMemberEntities;

    public GetTeamManagersProto(String teamIdParam) {
        super(teamIdParam);
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public List<TeamMemberEntity> getManagerList() {
        return mTeamMemberEntities;
    }

    @Override
    public void unpackResults(JsonArray resultsArray) {
        super.unpackResults(resultsArray);
        mTeamMemberEntities = JsonUtil.fromJson(resultsArray, TeamMemberEntity.LIST_TYPE_TOKEN);
    }
}
