package com.netease.gl.serviceuser.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 用户的一项成就（勋章）及是否已点亮
 */
public class MedalStatusInfo {
    @SerializedName("identifier")
    private String identifier;
    @SerializedName("medalId")
    private String medalId;
    @SerializedName("achieved")
    private boolean achieved;
    @SerializedName("completeCount")
    public int completeCount;
    @SerializedName("needCount")
    public int needCount;

    public String getIdentifier() {
        return identifier;
    }

    public String getMedalId() {
        return medalId;
    }

    /** Achieved by the server's flag, or once completeCount reaches needCount (as updateMyAchievementStatus sets it). */
    public boolean isAchieved() {
        return achieved || (needCount > 0 && completeCount >= needCount);
    }
}
