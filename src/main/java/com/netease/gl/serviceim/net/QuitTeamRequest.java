/*
 * Requests /im/team/quitTeam for the team given as teamIM. All body fields come from BaseRequest's
 * packing.
 */
package com.netease.gl.serviceim.net;

import com.netease.gl.serviceim.net.base.BaseRequest;

public class QuitTeamRequest extends BaseRequest {

    public QuitTeamRequest(String teamIM) {
        super(teamIM);
    }

    @Override
    protected String api() {
        return "/im/team/quitTeam";
    }
}
