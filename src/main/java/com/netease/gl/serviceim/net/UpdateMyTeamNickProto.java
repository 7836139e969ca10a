/*
 * Builds a team request that carries one nickname. packParams adds it after the base team
 * parameters; a null nick is still written, and Gson stores it as a JSON null.
 */
package com.netease.gl.serviceim.net;

import com.google.gson.JsonObject;
import com.netease.gl.serviceim.net.base.BaseTeamProto;
import com.netease.xcrash.Util;

public class UpdateMyTeamNickProto extends BaseTeamProto {
    private String nick;

    public UpdateMyTeamNickProto(String teamId, String nick) {
        super(teamId);
        this.nick = nick;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject jo) {
        super.packParams(jo);
        jo.addProperty(Util.d(""), nick);
    }
}
