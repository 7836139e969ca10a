package com.netease.gl.serviceuser.db.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The access settings the server gives a user at start, such as how the game centre opens. */
public class AccessConfigEntity {

    @Expose
    @SerializedName("gameCenterAccess")
    private String gameCenterAccess;

    public String getGameCenterAccess() {
        return gameCenterAccess;
    }

    public void setGameCenterAccess(String gameCenterAccess) {
        this.gameCenterAccess = gameCenterAccess;
    }
}
