/*
 * Builds a team update that sets only the CLOCK field, sending fields as {"CLOCK": [...]} with one
 * element per GroupClock.
 */
package com.netease.gl.serviceim.net;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.gl.coreim.chat.team.model.GroupClock;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceim.net.base.BaseRequest;

import java.util.List;

public class UpdateTeamClockRequest extends BaseRequest {
    private List<GroupClock> groupClocks;

    public UpdateTeamClockRequest(String teamId, List<GroupClock> groupClocks) {
        super(teamId);
        this.groupClocks = groupClocks;
    }

    @Override
    protected String api() {
        return "/im/team/updateTeam";
    }

    @Override
    protected void packParams(JsonObject json) {
        super.packParams(json);
        JsonArray groupClocksArray = new JsonArray();
        JsonObject groupClocksObject = new JsonObject();
        // A null or empty list still sends CLOCK, as an empty array.
        if(this.groupClocks != null && this.groupClocks.size() > 0) {
            for (int i = 0; i < this.groupClocks.size(); i++) {
                // Each clock is converted by JsonUtil.toJson before it is added, in list order.
                groupClocksArray.add(JsonUtil.toJson(this.groupClocks.get(i)));
            }
        }
        groupClocksObject.add("CLOCK", groupClocksArray);
        json.add("fields", groupClocksObject);
    }

}
