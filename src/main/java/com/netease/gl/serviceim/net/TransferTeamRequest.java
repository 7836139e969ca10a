/*
 * Builds the request that transfers a team to another member, sending the target uid as account
 * and whether to quit afterwards as quit.
 */
package com.netease.gl.serviceim.net;

import com.google.gson.JsonObject;
import com.netease.gl.serviceim.net.base.BaseRequest;

public class TransferTeamRequest extends BaseRequest {
    private boolean quitAfterTrans;
    private String uid;

    /**
     * Leaves uid null and quit false; packParams still writes both fields.
     */
    public TransferTeamRequest(String teamId){
        super(teamId);
    }

    public TransferTeamRequest(String teamId, boolean quit, String uid) {
        super(teamId);
        quitAfterTrans = quit;
        this.uid = uid;
    }

    @Override
    protected String api() {
        return "/im/team/transferTeam";
    }

    @Override
    protected void packParams(JsonObject json) {
        super.packParams(json);
        json.addProperty("account", uid);
        json.addProperty("quit", this.quitAfterTrans);
    }
}
