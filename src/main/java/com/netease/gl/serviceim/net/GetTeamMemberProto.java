/*
 * Fetches one member of a team: the team id goes to BaseTeamProto, and packParams adds the member
 * uid after the base parameters. The result is read as a single JSON object and mapped onto a
 * TeamMemberEntity by the object form of unpackResults.
 */
package com.netease.gl.serviceim.net;

import com.google.gson.JsonObject;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceim.business.team.model.TeamMemberEntity;
import com.netease.gl.serviceim.net.base.BaseTeamProto;
import com.netease.xcrash.Util;

public class GetTeamMemberProto extends BaseTeamProto {
    private String uid;
    private TeamMemberEntity mMemberEntity;

    public GetTeamMemberProto(String teamId, String uid) {
        super(teamId);
        this.uid = uid;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public TeamMemberEntity getMemberEntity() {
        return mMemberEntity;
    }

    @Override
    public void packParams(JsonObject paramsObject) {
        super.packParams(paramsObject);
        // A null uid is still written: Gson's addProperty stores it as JSON null under this key.
        paramsObject.addProperty(Util.d(""), uid);
    }

    @Override
    public void unpackResults(JsonObject resultsObject) {
        super.unpackResults(resultsObject);
        mMemberEntity = JsonUtil.fromJson(resultsObject, TeamMemberEntity.class);
    }
}
