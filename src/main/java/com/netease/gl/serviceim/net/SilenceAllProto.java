/*
 * Builds a team request that turns silencing for the whole team on or off. packParams writes the
 * base team parameters, then adds the flag as a JSON boolean.
 */
package com.netease.gl.serviceim.net;

import com.google.gson.JsonObject;
import com.netease.gl.serviceim.net.base.BaseTeamProto;
import com.netease.xcrash.Util;

public class SilenceAllProto extends BaseTeamProto {
    private boolean allSilence;

    public SilenceAllProto(String teamId, boolean allSilence) {
        super(teamId);
        this.allSilence = allSilence;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject jo) {
        super.packParams(jo);
        jo.addProperty(Util.d(""), allSilence);
    }
}
