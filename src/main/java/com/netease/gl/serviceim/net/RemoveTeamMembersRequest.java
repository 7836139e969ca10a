/*
 * Calls /im/team/removeMembers with the list and team id held by BaseTeamListRequest. This
 * subclass sets only the endpoint and reports members as its accounts key.
 */
package com.netease.gl.serviceim.net;

import java.util.List;

import com.netease.gl.serviceim.net.base.BaseTeamListRequest;

public class RemoveTeamMembersRequest extends BaseTeamListRequest {

    public RemoveTeamMembersRequest(List<String> members, String teamId) {
        super(members, teamId);
    }

    @Override
    protected String api() {
        return "/im/team/removeMembers";
    }

    @Override
    public String getAccountsKey() {
        return "members";
    }

}
