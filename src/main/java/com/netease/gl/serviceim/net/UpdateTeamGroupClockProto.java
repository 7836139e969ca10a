/*
 * Builds a team request that sends a list of group clocks. packParams turns each GroupClock into a
 * JSON object with JsonUtil.toJsonObject and collects them in an array. It then wraps the array in
 * its own object and adds that object after the base team parameters.
 */
package com.netease.gl.serviceim.net;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.gl.coreim.chat.team.model.GroupClock;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceim.net.base.BaseTeamProto;
import com.netease.xcrash.Util;

import java.util.List;

public class UpdateTeamGroupClockProto extends BaseTeamProto {

    private List<GroupClock> groupClocks;


    public UpdateTeamGroupClockProto(String teamId, List<GroupClock> groupClocks) {
        super(teamId);
        this.groupClocks = groupClocks;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject jo) {
        super.packParams(jo);
        JsonArray ja = new JsonArray();
        JsonObject json = new JsonObject();
        // A null or empty list still produces the wrapper object holding an empty array, so the
        // nested structure is always sent.
        if (groupClocks != null && groupClocks.size() > 0) {
            for (int i = 0; i < groupClocks.size(); i++) {
                ja.add(JsonUtil.toJsonObject(groupClocks.get(i)));
            }
        }
        json.add(Util.d(""), ja);
        jo.add(Util.d(""), json);
    }
}
