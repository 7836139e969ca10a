package com.netease.gl.serviceuser.proto.model;

import com.google.gson.annotations.SerializedName;

/** The pass phrase a user enters in the game to bind the role there, and when it expires (epoch ms). */
public class BindRolePwdEntity {

    @SerializedName("passwd")
    private String passwd;

    @SerializedName("expiredTime")
    private long expiredTime;

    public String getPasswd() {
        return passwd;
    }

    public long getExpiredTime() {
        return expiredTime;
    }
}
