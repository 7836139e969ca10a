package com.netease.gl.serviceim.business.voiceroom.model;

import java.util.List;

/** What every voice room notice carries: its room, who caused it, whom it is for, and a toast to show them. */
public class VoiceNotifyData {
    public String channelId;
    public String from;
    public List<String> targets;
    public String toastMsg;
}
