package com.netease.gl.session.game.module.notify;

import com.google.gson.annotations.SerializedName;

/** A guild notify about muting: whether everyone is muted, and the texts shown to managers and members. */
public class GameMsgNotifyData extends GameMsgNotifyBase {

    @SerializedName("allSilence")
    private boolean allSilence;
    @SerializedName("adminText")
    private String adminText;
    @SerializedName("memberText")
    private String memberText;

    public boolean isAllSilence() {
        return allSilence;
    }

    public String getAdminText() {
        return adminText;
    }

    public String getMemberText() {
        return memberText;
    }
}
