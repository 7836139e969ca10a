/*
 * Builds the request that sets a team's nickname rule. The constructor stores the team id and the
 * rule. packParams lets the base class write its team parameters first, then adds the rule.
 */
package com.netease.gl.serviceim.net;

import com.google.gson.JsonObject;
import com.netease.gl.serviceim.net.base.BaseTeamProto;
import com.netease.xcrash.Util;

public class SetupTeamNickRuleProto extends BaseTeamProto {
    private final String nickRule;

    public SetupTeamNickRuleProto(String teamId, String nickRule) {
        super(teamId);
        this.nickRule = nickRule;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject jo) {
        super.packParams(jo);
        jo.addProperty(Util.d(""), nickRule);
    }
}
