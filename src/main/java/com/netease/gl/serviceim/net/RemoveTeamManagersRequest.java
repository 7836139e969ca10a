/*
 * Calls /im/team/removeManagers. BaseTeamListRequest receives the account list and team id, and
 * this subclass supplies only the endpoint and the key name accounts.
 */
package com.netease.gl.serviceim.net;

import java.util.List;

import com.netease.gl.serviceim.net.base.BaseTeamListRequest;

public class RemoveTeamManagersRequest extends BaseTeamListRequest {

    public RemoveTeamManagersRequest(List<String> accounts, String teamId) {
        super(accounts, teamId);
    }

    @Override
    protected String api() {
        return "/im/team/removeManagers";
    }

    @Override
    public String getAccountsKey() {
        return "accounts";
    }
}
