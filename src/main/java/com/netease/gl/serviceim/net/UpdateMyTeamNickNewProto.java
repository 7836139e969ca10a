/*
 * Builds a team request that updates the caller's nickname together with a nick rule. packParams
 * writes the base team parameters, then each value only when it is non-null, so either can be left
 * out.
 */
package com.netease.gl.serviceim.net;

import com.google.gson.JsonObject;
import com.netease.gl.serviceim.net.base.BaseTeamProto;
import com.netease.xcrash.Util;

public class UpdateMyTeamNickNewProto extends BaseTeamProto {
    private final String nick;
    private final String nickRule;

    public UpdateMyTeamNickNewProto(String teamId, String nick, String nickRule) {
        super(teamId);
        this.nick = nick;
        this.nickRule = nickRule;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject jo) {
        super.packParams(jo);
        // Unlike UpdateMyTeamNickProto, this class leaves out a null nick instead of sending it.
        if (nick != null) {
            jo.addProperty(Util.d(""), nick);
        }
        if (nickRule != null) {
            jo.addProperty(Util.d(""), nickRule);
        }
    }
}
