package com.netease.gl.session.game.module.notify;

import com.google.gson.annotations.SerializedName;

/** The fields every game notify carries: which game, server and guild it is about. */
public class GameMsgNotifyBase {

    @SerializedName("appKey")
    private String appKey;
    @SerializedName("server")
    private String server;
    @SerializedName("guildId")
    private String guildId;

    public String getAppKey() {
        return appKey;
    }

    public String getServer() {
        return server;
    }

    public String getGuildId() {
        return guildId;
    }
}
