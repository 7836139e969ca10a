package com.netease.gl.common.log;

import com.google.gson.annotations.SerializedName;
import com.netease.gl.glbase.log.page.param.Param;

/**
 * Page parameters of a team's or guild's settings pages.
 */
public class GroupSettingsParams extends Param {

    @SerializedName("team_id")
    public String teamId;

    @SerializedName("type")
    public String type;

    public GroupSettingsParams(String key, String teamId, String type) {
        super(key);
        this.teamId = teamId;
        this.type = type;
    }
}
