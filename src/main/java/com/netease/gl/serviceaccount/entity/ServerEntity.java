package com.netease.gl.serviceaccount.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 游戏的一个服务器
 */
public class ServerEntity {
    @SerializedName("serverId")
    public String serverId;
    @SerializedName("serverName")
    public String serverName;
}
