package com.netease.gl.serviceuser.db.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 用户的影响力（经验）等级及各级称号
 */
public class InfluenceEntity {
    @SerializedName("level")
    private int level;
    @SerializedName("title")
    private String[] title;

    public int getLevel() {
        return level;
    }

    public String[] getTitle() {
        return title;
    }
}
