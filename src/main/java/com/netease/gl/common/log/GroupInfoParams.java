package com.netease.gl.common.log;

import com.google.gson.annotations.SerializedName;
import com.netease.gl.glbase.log.page.param.Param;

/**
 * Page parameters of a guild's info page: the guild, its kind and the user's standing in it.
 */
public class GroupInfoParams extends Param {

    @SerializedName("team_id")
    public String teamId;

    @SerializedName("type")
    public String type;

    @SerializedName("team_type")
    public int teamType;

    @SerializedName("status")
    public int status;

    public GroupInfoParams(String key, String teamId, String type, int teamType, int status) {
        super(key);
        this.teamId = teamId;
        this.type = type;
        this.teamType = teamType;
        this.status = status;
    }
}
