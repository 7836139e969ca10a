package com.netease.gl.common.log;

import com.google.gson.annotations.SerializedName;
import com.netease.gl.glbase.log.page.param.Param;

/**
 * Page parameters of a team's info pages: the team, how the user stands in it and where the page
 * was opened from.
 */
public class GroupParamEx extends Param {

    @SerializedName("team_id")
    public String teamId;

    @SerializedName("type")
    public String type;

    @SerializedName("visit_location")
    public String visitLocation;

    public GroupParamEx(String key, String teamId, String type) {
        super(key);
        this.teamId = teamId;
        this.type = type;
    }
}
