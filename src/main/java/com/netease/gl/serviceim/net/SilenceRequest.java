/*
 * Builds the request that silences a list of team members, with an optional duration, sending the
 * uids as a JSON array.
 */
package com.netease.gl.serviceim.net;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.gl.serviceim.net.base.BaseRequest;

import java.util.List;

public class SilenceRequest extends BaseRequest {
    private long time;
    private List<String> mUids;

    public SilenceRequest(String teamId, long time, List<String> uids) {
        super(teamId);
        this.time = time;
        this.mUids = uids;
    }

    /**
     * This constructor leaves time at 0, so packParams sends no time field.
     */
    public SilenceRequest(String teamId, List<String> uids) {
        super(teamId);
        this.mUids = uids;
    }

    @Override
    protected String api() {
        return "/im/team/silence";
    }

    @Override
    protected void packParams(JsonObject json) {
        super.packParams(json);
        // Only a positive time is sent; zero or a negative value leaves the field out.
        if (time > 0) {
            json.addProperty("time", time);
        }
        JsonArray array = new JsonArray();
        // A null uid list still sends uids, as an empty array.
        if (mUids != null) {
            for (String uid : mUids) {
                array.add(uid);
            }
        }

        json.add("uids", array);
    }
}
