/*
 * Fetches one team's details by the team id handed to BaseTeamProto. It overrides the object form
 * of unpackResults, so the whole result object is mapped onto a single TeamEntity. getTeamEntity
 * returns null until results are unpacked.
 */
package com.netease.gl.serviceim.net;

import com.google.gson.JsonObject;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceim.business.team.model.TeamEntity;
import com.netease.gl.serviceim.net.base.BaseTeamProto;
import com.netease.xcrash.Util;

public class GetTeamInfoProto extends BaseTeamProto {
    private TeamEntity mTeamEntity;

    public GetTeamInfoProto(String teamId) {
        super(teamId);
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public TeamEntity getTeamEntity() {
        return mTeamEntity;
    }

    @Override
    public void unpackResults(JsonObject resultsObject) {
        super.unpackResults(resultsObject);
        mTeamEntity = JsonUtil.fromJson(resultsObject, TeamEntity.class);
    }
}
