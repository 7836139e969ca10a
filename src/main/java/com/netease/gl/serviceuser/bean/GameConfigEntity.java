package com.netease.gl.serviceuser.bean;

import com.google.gson.annotations.SerializedName;

/** A game's configuration for the user; option holds the user's choice. */
public class GameConfigEntity {

    @SerializedName("option")
    private String option;

    public String getOption() {
        return option;
    }
}
