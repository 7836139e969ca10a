package com.netease.gl.serviceuser.db.entity;

import com.google.gson.annotations.SerializedName;

/** A game role the user signed in with lately, offered for binding. */
public class RecentLoginRoleEntity {

    @SerializedName("appKey")
    private String appKey;
    @SerializedName("server")
    private String server;
    @SerializedName("roleId")
    private String roleId;

    public String getAppKey() {
        return appKey;
    }

    public String getServer() {
        return server;
    }

    public String getRoleId() {
        return roleId;
    }
}
