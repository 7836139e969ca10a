/*
 * Builds the request that updates a team's nick and nick rule. Each value is sent only when it is
 * not null, so either one can be changed alone.
 */
package com.netease.gl.serviceim.net;

import com.google.gson.JsonObject;
import com.netease.gl.serviceim.net.base.BaseRequest;

public class UpdateTeamNickRequest extends BaseRequest {
    private final String nick;
    private final String nickRule;

    public UpdateTeamNickRequest(String teamId, String nick, String nickRule) {
        super(teamId);
        this.nick = nick;
        this.nickRule = nickRule;
    }

    @Override
    protected String api() {
        return "/im/team/updateNick";
    }

    @Override
    protected void packParams(JsonObject json) {
        super.packParams(json);
        // A null value leaves the field out, but an empty string is still sent.
        if (nick != null) {
            json.addProperty("nick", nick);
        }
        if (nickRule != null) {
            json.addProperty("nickRule", nickRule);
        }
    }
}
