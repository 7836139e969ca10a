package com.netease.gl.serviceuser.proto.model;

import com.google.gson.annotations.SerializedName;

/** The pass phrase a user enters in the game to bind the role there. */
public class BindRolePwdEntity {

    @SerializedName("passwd")
    private String passwd;

    public String getPasswd() {
        return passwd;
    }
}
