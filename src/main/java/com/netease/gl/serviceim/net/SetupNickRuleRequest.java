/*
 * Builds the request that sets a team's nick rule, sending the team id through BaseRequest and the
 * rule string as nickRule.
 */
package com.netease.gl.serviceim.net;

import com.google.gson.JsonObject;
import com.netease.gl.serviceim.net.base.BaseRequest;

public class SetupNickRuleRequest extends BaseRequest {
    private final String nickRule;
    public SetupNickRuleRequest(String teamId, String nickRule) {
        super(teamId);
        this.nickRule = nickRule;
    }
    @Override
    protected String api() {
        return "/im/team/setupNickRule";
    }

    @Override
    protected void packParams(JsonObject json) {
        super.packParams(json);
        json.addProperty("nickRule", nickRule);
    }
}
