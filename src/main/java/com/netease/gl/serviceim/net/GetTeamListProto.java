/*
 * Fetches a list of teams and maps the results array into TeamEntity objects through
 * TeamEntity.LIST_TYPE_TOKEN. getTeamEntities returns null until unpackResults runs.
 */
package com.netease.gl.serviceim.net;

import com.google.gson.JsonArray;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceim.business.team.model.TeamEntity;
import com.netease.gl.serviceim.net.base.BaseTeamProto;
import com.netease.xcrash.Util;

import java.util.List;

public class GetTeamListProto extends BaseTeamProto {
    private List<TeamEntity> mTeamEntities;
    private final String uid;

    public GetTeamListProto(String uidParam) {
        // No team id is passed to the base class here; the uid from the constructor is kept in its
        // own final field instead.
        super(null);
        uid = uidParam;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public List<TeamEntity> getTeamEntities() {
        return mTeamEntities;
    }

    @Override
    public void unpackResults(JsonArray resultsArray) {
        super.unpackResults(resultsArray);
        mTeamEntities = JsonUtil.fromJson(resultsArray, TeamEntity.LIST_TYPE_TOKEN);
    }
}
