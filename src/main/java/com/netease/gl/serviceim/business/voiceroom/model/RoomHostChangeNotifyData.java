package com.netease.gl.serviceim.business.voiceroom.model;

/** The targets became the room's hosts ({@code in}) or stopped being hosts. */
public class RoomHostChangeNotifyData extends VoiceNotifyData {
    public boolean in;
}
