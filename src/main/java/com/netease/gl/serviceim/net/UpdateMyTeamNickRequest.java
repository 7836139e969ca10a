/*
 * Builds the request that changes the current user's nick in a team, sending the team id through
 * BaseRequest and the new name as nick.
 */
package com.netease.gl.serviceim.net;

import com.google.gson.JsonObject;
import com.netease.gl.serviceim.net.base.BaseRequest;

public class UpdateMyTeamNickRequest extends BaseRequest {
    private String nick;

    public UpdateMyTeamNickRequest(String teamId, String nick) {
        super(teamId);
        this.nick = nick;
    }

    @Override
    protected String api() {
        return "/im/team/updateMyTeamNick";
    }

    @Override
    protected void packParams(JsonObject json) {
        super.packParams(json);
        json.addProperty("nick", nick);
    }
}
