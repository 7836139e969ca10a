/*
 * Builds a team request that names a list of accounts and can also carry a duration. packParams
 * writes the base team parameters, then the time only when it is positive, then the accounts as a
 * JSON array.
 */
package com.netease.gl.serviceim.net;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.gl.serviceim.net.base.BaseTeamProto;
import com.netease.xcrash.Util;

import java.util.List;

public class SilenceProto extends BaseTeamProto {

    private long time;
    private List<String> mUids;

    public SilenceProto(String teamId, long time, List<String> accounts) {
        super(teamId);
        this.time = time;
        mUids = accounts;
    }

    /**
     * This constructor leaves time at 0, so packParams leaves the time property out.
     */
    public SilenceProto(String teamId, List<String> accounts) {
        super(teamId);
        mUids = accounts;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject jo) {
        super.packParams(jo);
        if (time > 0)
            jo.addProperty(Util.d(""), time);
        // A null account list still gives an empty array, so the accounts key is always present.
        JsonArray inner = new JsonArray();
        if (mUids != null) {
            for (String uid : mUids) {
                inner.add(uid);
            }
        }
        jo.add(Util.d(""), inner);
    }
}
