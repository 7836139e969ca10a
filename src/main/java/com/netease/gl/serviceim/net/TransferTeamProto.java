/*
 * Builds a team request that carries a target uid and a flag to quit after the transfer.
 * packParams adds both after the base team parameters.
 */
package com.netease.gl.serviceim.net;

import com.google.gson.JsonObject;
import com.netease.gl.serviceim.net.base.BaseTeamProto;
import com.netease.xcrash.Util;

public class TransferTeamProto extends BaseTeamProto {


    private String uid;

    private boolean quitAfterTrans;

    /**
     * With this constructor uid stays null and quitAfterTrans stays false, yet packParams still
     * writes both.
     */
    public TransferTeamProto(String teamId) {
        super(teamId);
    }

    public TransferTeamProto(String teamId, boolean quitAfterTrans, String uid) {
        super(teamId);
        this.quitAfterTrans = quitAfterTrans;
        this.uid = uid;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject jo) {
        super.packParams(jo);
        jo.addProperty(Util.d(""), uid);
        jo.addProperty(Util.d(""), quitAfterTrans);
    }
}
