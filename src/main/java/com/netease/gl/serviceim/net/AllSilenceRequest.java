/*
 * Builds the request that turns whole-team silence on or off; the team id goes to BaseRequest, and
 * the flag is sent as the JSON boolean allSilence.
 */
package com.netease.gl.serviceim.net;

import com.google.gson.JsonObject;
import com.netease.gl.serviceim.net.base.BaseRequest;

public class AllSilenceRequest extends BaseRequest {
    private boolean allSilence;

    public AllSilenceRequest(String teamId, boolean allSilence) {
        super(teamId);
        this.allSilence = allSilence;
    }

    @Override
    protected String api() {
        return "/im/team/allSilence";
    }

    @Override
    protected void packParams(JsonObject json) {
        super.packParams(json);
        json.addProperty("allSilence", allSilence);
    }
}
