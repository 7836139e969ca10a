package com.netease.gl.serviceuser.db.entity;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/** A game role the user registered with the app: which game, server and role, and how it shows. */
public class RegisteredRoleEntity {

    public static final TypeToken<List<RegisteredRoleEntity>> LIST_TYPE_TOKEN = new TypeToken<List<RegisteredRoleEntity>>() {
    };

    @SerializedName("appKey")
    private String appKey;
    @SerializedName("appName")
    private String appName;
    @SerializedName("icon")
    private String icon;
    @SerializedName("nick")
    private String nick;
    @SerializedName("server")
    private String server;
    @SerializedName("serverName")
    private String serverName;
    @SerializedName("roleId")
    private String roleId;

    public String getAppKey() {
        return appKey;
    }

    public String getAppName() {
        return appName;
    }

    public String getIcon() {
        return icon;
    }

    public String getNick() {
        return nick;
    }

    public String getServer() {
        return server;
    }

    public String getServerName() {
        return serverName;
    }

    public String getRoleId() {
        return roleId;
    }
}
