/*
 * Base for team requests that carry member accounts. packParams lets the parent add its fields and
 * then adds the accounts as a JSON array under a key chosen by the subclass. unpackResults turns
 * the response array into TeamMember objects, which getTeamMembers returns afterwards.
 */
package com.netease.gl.serviceim.net.base;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.gl.coreim.chat.team.interfaces.TeamMember;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceim.business.team.model.TeamMemberEntity;

import java.util.List;

public abstract class BaseTeamMemberProto extends BaseTeamProto {
    protected List<String> account;
    /**
     * Stays null until unpackResults has run on a response.
     */
    private List<TeamMember> mTeamMembers;

    public BaseTeamMemberProto(List<String> account, String teamId){
        super(teamId);
        this.account = account;
    }

    /**
     * Key that packParams uses for the accounts array, supplied by each subclass.
     */
    public abstract String getReqParams();

    public List<TeamMember> getTeamMembers() {
        return mTeamMembers;
    }

    @Override
    public void packParams(JsonObject params) {
        super.packParams(params);
        JsonArray accounts = new JsonArray();
        // A null account list still sends an empty array, so the key is always present.
        if(account != null){
            for(String t : account) {
                accounts.add(t);
            }
        }
        params.add(getReqParams(), accounts);
    }

    @Override
    public void unpackResults(JsonArray results) {
        super.unpackResults(results);
        // The response is read as a list of TeamMemberEntity and converted to TeamMember.
        mTeamMembers = TeamMemberEntity.convertTeamMemberEntity2TeamMember(
                JsonUtil.fromJson(results, TeamMemberEntity.LIST_TYPE_TOKEN));
    }
}
